#!/usr/bin/env python3
"""Maps AndPermission's android.support.v4.app.Fragment references to androidx's Fragment in its
unpacked class files, as Jetifier did for the original build: rewrites the matching UTF-8
entries of each class file's constant pool. Usage: jetify.py DIR"""
import os, struct, sys

OLD, NEW = b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].replace(OLD, NEW)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


for folder, _, names in os.walk(sys.argv[1]):
    for name in names:
        path = os.path.join(folder, name)
        with open(path, "rb") as f:
            data = f.read()
        if name.endswith(".class") and OLD in data:
            with open(path, "wb") as f:
                f.write(rewrite(data))

/*
 * Describes one multipart file field: a form field name, the file name to send, and the content,
 * given either as a File or as an in-memory byte array. Each constructor sets only one of
 * uploadFile and datas, and the other stays null.
 */
package com.example.lxtool.okhttp;

import java.io.File;

public class FileParam {
    private String name;
    private String fileName;
    private File uploadFile;
    private byte[] datas;

    public FileParam(String name, String fileName, String filePath) {
        this(name, fileName, new File(filePath));
    }
    public FileParam(String name, String fileName, byte[] datas) {
        this.name = name;
        this.fileName = fileName;
        this.datas = datas;
    }
    public FileParam(String name, String fileName, File file) {
        this.name = name;
        this.fileName = fileName;
        this.uploadFile = file;
    }

    public String getFieldName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public byte[] getDatas() {
        return datas;
    }
}

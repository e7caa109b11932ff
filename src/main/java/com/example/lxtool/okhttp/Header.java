/*
 * Holds one request header as a name and value pair that is set only in the constructor.
 */
package com.example.lxtool.okhttp;

/**
 * 请求头
 */
public class Header {
    private String name;
    private String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

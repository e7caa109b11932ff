/*
 * Holds one form parameter as a name and value pair that is set only in the constructor.
 */
package com.example.lxtool.okhttp;

/**
 * 表单参数
 */
public class Param {
    private String name;
    private String value;

    public Param(String name, String value) {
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

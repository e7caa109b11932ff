/*
 * Collects form parameters as key and value pairs in insertion order; duplicate keys stay as
 * separate entries.
 */
package com.example.lxtool.okhttp;

import java.util.ArrayList;

/**
 * Post请求参数
 */
public class BasePost {
    ArrayList<Param> params = new ArrayList<Param>();
    public BasePost() {
    }



    public ArrayList<Param> getParams() {
        return params;
    }
    public void putParam(String key, String value) {
        params.add(new Param(key, value));
    }
}

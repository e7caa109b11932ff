package com.example.kagebang_user.bean;

/**
 * One request parameter (key=value); HttpUtils adds each one to a GET request as a query
 * parameter.
 */
public class JsonBean {
    private String key;
    private String value;

    public JsonBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

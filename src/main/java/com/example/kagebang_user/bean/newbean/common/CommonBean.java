package com.example.kagebang_user.bean.newbean.common;

/**
 * Response whose extend.data is a single string (read as bean.extend.data).
 */
public class CommonBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public String data;
    }
}

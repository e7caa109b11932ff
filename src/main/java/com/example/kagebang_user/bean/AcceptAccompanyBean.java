/*
 * Wraps a response whose extend.data is a plain string. The bean does no parsing, and its getters
 * return null for any level that was not filled.
 */
package com.example.kagebang_user.bean;

/**
 * mine/acceptAccompany response; only checked for a non-null extend.data.
 */
public class AcceptAccompanyBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}

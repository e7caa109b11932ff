package com.example.kagebang_user.bean.newbean.mine;

/**
 * Response of the log-off check; extend.data "0" allows logging off.
 */
public class ShowLogOffBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public String data;
    }
}

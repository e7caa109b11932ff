package com.example.kagebang_user.bean.newbean.home;

/**
 * Response of the unread message count; extend.data is the count.
 */
public class HomeNewsBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public int data;
    }
}

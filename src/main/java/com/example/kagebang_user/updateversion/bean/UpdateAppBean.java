package com.example.kagebang_user.updateversion.bean;

/**
 * Latest app version. The app offers an update when user_version_no differs from its own
 * version name.
 */
public class UpdateAppBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public String user_version_no;
            public int user_force;//0 强制更新
        }
    }
}

package com.example.kagebang_user.bean.newbean.mine;

/**
 * The user's own shop; only its name is read.
 */
public class ShopMineInfoBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public String shop_name;
        }
    }
}

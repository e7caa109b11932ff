/*
 * Holds one status object under extend.data whose only field is an int registry code.
 */
package com.example.kagebang_user.bean;

/**
 * Whether the user has a shop: registryStatus 0 none, 1 under review, 2 opened.
 */
public class IsMyShopBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * A primitive int, so it reads 0 before any set; that is the same as the code for no
             * shop, so an unset object looks like a user without one.
             */
            private int registryStatus;

            public int isRegistryStatus() {
                return registryStatus;
            }

            public void setRegistryStatus(int registryStatus) {
                this.registryStatus = registryStatus;
            }
        }
    }
}

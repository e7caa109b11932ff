/*
 * Carries one String, openRulesUrl, at the bottom of the extend and data nesting. No other field
 * is declared at any level.
 */
package com.example.kagebang_user.bean;

/**
 * The same response as IsMyShopBean, read for the shop opening rules link.
 */
public class NoHaveShopBean {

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
             * Null until set. getExtend() and getData() can also be null, so a reader checks each
             * step before using the link.
             */
            private String openRulesUrl;

            public String getOpenRulesUrl() {
                return openRulesUrl;
            }

            public void setOpenRulesUrl(String openRulesUrl) {
                this.openRulesUrl = openRulesUrl;
            }
        }
    }
}

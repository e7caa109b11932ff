/*
 * Holds three figures under extend.data, reached as getExtend().getData(), with each level null
 * until set. All three are strings, so they can be shown as received but must be parsed before any
 * arithmetic.
 */
package com.example.kagebang_user.bean;

/**
 * Figures shown on the sell tab.
 */
public class SellInfoBean {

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
             * Text too, so a missing value reads as null, not zero.
             */
            private String currentYear;
            /**
             * dealNumber is text here, while ShopListBean keeps its own dealNumber as an int.
             */
            private String dealNumber;
            private String holdingNumber;

            public String getCurrentYear() {
                return currentYear;
            }

            public void setCurrentYear(String currentYear) {
                this.currentYear = currentYear;
            }

            public String getDealNumber() {
                return dealNumber;
            }

            public void setDealNumber(String dealNumber) {
                this.dealNumber = dealNumber;
            }

            public String getHoldingNumber() {
                return holdingNumber;
            }

            public void setHoldingNumber(String holdingNumber) {
                this.holdingNumber = holdingNumber;
            }
        }
    }
}

/*
 * Carries the same deposit amount and rate as CheckBalanceFailBean's data, under extend.data, but
 * without the balance and recharge fields. marginAmount is a double that reads 0.0 when absent.
 * marginProportion is a string that reads null when absent and is not parsed here.
 */
package com.example.kagebang_user.bean;

/**
 * buy/checkBalance answered with code 200 (balance is enough): deposit amount and rate.
 */
public class CheckBalanceSuccessBean {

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
             * The type and absence behavior match the fail bean's fields, so both can share
             * display code.
             */
            private double marginAmount;
            private String marginProportion;

            public double getMarginAmount() {
                return marginAmount;
            }

            public void setMarginAmount(double marginAmount) {
                this.marginAmount = marginAmount;
            }

            public String getMarginProportion() {
                return marginProportion;
            }

            public void setMarginProportion(String marginProportion) {
                this.marginProportion = marginProportion;
            }
        }
    }
}

/*
 * Holds one balance-check result as nested objects. A caller reads extend, then data, then the
 * five values, and each level stays null until its setter runs. The outer classes only wrap. All
 * values sit on DataBean: amountStatus decides the outcome and the other fields give the amounts
 * behind it.
 */
package com.example.kagebang_user.bean;

/**
 * Balance check before agreeing to a rent contract. amountStatus 0 means the balance
 * covers the credit margin.
 */
public class ValidateAccountBalanceBean {

    /**
     * Null until setExtend runs, so calling getExtend().getData() on a fresh bean throws
     * NullPointerException.
     */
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
             * Left unset it stays 0, which is the value the class comment reads as a covered
             * balance.
             */
            private int amountStatus;
            private double availableBalance;
            private double creditMargin;
            /**
             * Kept as a String while the other amounts are doubles, so it must be parsed before
             * any arithmetic.
             */
            private String creditMarginProportion;
            private double rechargeAmount;

            public int getAmountStatus() {
                return amountStatus;
            }

            public void setAmountStatus(int amountStatus) {
                this.amountStatus = amountStatus;
            }

            public double getAvailableBalance() {
                return availableBalance;
            }

            public void setAvailableBalance(double availableBalance) {
                this.availableBalance = availableBalance;
            }

            public double getCreditMargin() {
                return creditMargin;
            }

            public void setCreditMargin(double creditMargin) {
                this.creditMargin = creditMargin;
            }

            public String getCreditMarginProportion() {
                return creditMarginProportion;
            }

            public void setCreditMarginProportion(String creditMarginProportion) {
                this.creditMarginProportion = creditMarginProportion;
            }

            public double getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(double rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }
        }
    }
}

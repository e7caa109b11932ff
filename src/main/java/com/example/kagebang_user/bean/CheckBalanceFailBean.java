/*
 * Gives the amounts shown when the balance check fails, under extend.data: the available balance,
 * the required deposit, its rate and the amount to top up. The three amounts are doubles and the
 * rate is a string, so missing amounts read 0.0 while a missing rate reads null.
 */
package com.example.kagebang_user.bean;

/**
 * buy/checkBalance answered with code 121 (balance too low): amounts for the deposit
 * and recharge dialogs.
 */
public class CheckBalanceFailBean {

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
             * Doubles are binary floating point, so a value such as 0.1 is stored inexactly; round
             * to two decimals before display.
             */
            private double availableBalance;
            private double marginAmount;
            /**
             * The rate is kept as text, unlike the amounts beside it.
             */
            private String marginProportion;
            private double rechargeAmount;

            public double getAvailableBalance() {
                return availableBalance;
            }

            public void setAvailableBalance(double availableBalance) {
                this.availableBalance = availableBalance;
            }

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

            public double getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(double rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }
        }
    }
}

/*
 * Response read by field access for the balance check before paying for shop certification: the
 * fee, the user's available balance, the amount to recharge, a second count and a deadline text.
 */
package com.example.kagebang_user.bean.newbean.sellcar;

/**
 * Balance check before paying the shop certification fee.
 */
public class CheckBalanceForAttestationBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public double certificationFee;
            public double availableBalance;
            public double rechargeAmount;
            public long difSecond;
            public String attestationDeadline;
        }
    }
}

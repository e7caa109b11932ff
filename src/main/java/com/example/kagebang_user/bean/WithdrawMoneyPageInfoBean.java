/*
 * Holds the withdraw page data at extend.data: one balance value and a list of bank cards, each
 * giving bank_id, bank_name and card_no. The nested classes are static and only hold values, so
 * every part stays null until its setter runs.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Data for the withdraw screen: available balance and the bank cards.
 */
public class WithdrawMoneyPageInfoBean {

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
             * A String here, unlike the double availableBalance in ValidateAccountBalanceBean, so
             * it must be parsed before it is compared with an amount.
             */
            private String availableBalance;
            /**
             * Null until setBankList runs, so an unset card list and an empty one read
             * differently.
             */
            private List<BankListBean> bankList;

            public String getAvailableBalance() {
                return availableBalance;
            }

            public void setAvailableBalance(String availableBalance) {
                this.availableBalance = availableBalance;
            }

            public List<BankListBean> getBankList() {
                return bankList;
            }

            public void setBankList(List<BankListBean> bankList) {
                this.bankList = bankList;
            }

            public static class BankListBean {

                /**
                 * These match the fields of SelectBankEvent except owner, which this card does not
                 * carry.
                 */
                private String bank_id;
                private String bank_name;
                private String card_no;

                public String getBank_id() {
                    return bank_id;
                }

                public void setBank_id(String bank_id) {
                    this.bank_id = bank_id;
                }

                public String getBank_name() {
                    return bank_name;
                }

                public void setBank_name(String bank_name) {
                    this.bank_name = bank_name;
                }

                public String getCard_no() {
                    return card_no;
                }

                public void setCard_no(String card_no) {
                    this.card_no = card_no;
                }
            }
        }
    }
}

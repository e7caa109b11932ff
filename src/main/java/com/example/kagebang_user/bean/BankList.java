/*
 * Lists the user's cards as extend.data, a list of DataBean entries. Each entry is one card with
 * its bank, number, opening bank and owner. Five fields go through getters and setters, while
 * id_no and mobile_no are public fields with no accessors and are read and written directly.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * The user's bank cards.
 */
public class BankList {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * These two are public and have no accessors, unlike the other card fields, so code
             * uses the fields themselves.
             */
            public String id_no;
            public String mobile_no;
            private String bank_id;
            private String bank_name;
            /**
             * card_no holds the number as stored, with no masking or formatting here.
             */
            private String card_no;
            private String opening_bank;
            private String owner;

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

            public String getOpening_bank() {
                return opening_bank;
            }

            public void setOpening_bank(String opening_bank) {
                this.opening_bank = opening_bank;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }
        }
    }
}

/*
 * Holds a wallet response as plain mutable objects nested three deep: the root's extend holds
 * data, and data holds one balance object and a list of records. No method computes, checks or
 * copies anything. Each getter returns the stored reference and each setter overwrites it. A
 * reader must walk getExtend().getData() before reaching either part. Every object link and String
 * starts null until set, so each step may be null.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Wallet: balance info and the list of records.
 */
public class MyWalletBean {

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
             * Null until set, so a caller reading the balance must null-check it as well as extend
             * and data.
             */
            private BaseInfoBean baseInfo;
            /**
             * The list reference is stored as given, so changes made through the getter also
             * change this bean's list. A null list and an empty list stay distinct.
             */
            private List<RecordListBean> recordList;

            public BaseInfoBean getBaseInfo() {
                return baseInfo;
            }

            public void setBaseInfo(BaseInfoBean baseInfo) {
                this.baseInfo = baseInfo;
            }

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            public static class BaseInfoBean {

                /**
                 * Kept as a String, not a number, so the text is stored exactly as set and any
                 * arithmetic needs the caller to parse it first.
                 */
                private String available_balance;
                /**
                 * Also a String. This bean holds no flag logic, so the caller decides what its
                 * text means.
                 */
                private String no_passwd;

                public String getAvailable_balance() {
                    return available_balance;
                }

                public void setAvailable_balance(String available_balance) {
                    this.available_balance = available_balance;
                }

                public String getNo_passwd() {
                    return no_passwd;
                }

                public void setNo_passwd(String no_passwd) {
                    this.no_passwd = no_passwd;
                }
            }

            public static class RecordListBean {

                /**
                 * The only numeric field of a record. As a primitive double, an unset amount reads
                 * 0.0 rather than null, unlike the String balance above.
                 */
                private double amount;
                private String desp;
                /**
                 * Time kept as text. Nothing here parses it or checks its format.
                 */
                private String recharge_time;
                private String source_no;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getDesp() {
                    return desp;
                }

                public void setDesp(String desp) {
                    this.desp = desp;
                }

                public String getRecharge_time() {
                    return recharge_time;
                }

                public void setRecharge_time(String recharge_time) {
                    this.recharge_time = recharge_time;
                }

                public String getSource_no() {
                    return source_no;
                }

                public void setSource_no(String source_no) {
                    this.source_no = source_no;
                }
            }
        }
    }
}

/*
 * Holds the list of rent service offers returned for a shop. It uses the same code, msg, success
 * and extend envelope as the rent detail, but extend.data is a List of flat DataBean entries
 * instead of one object. Each entry is a set of fields with plain accessors and no logic, and the
 * list itself stays null until it is set.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Envelope of the response: code reads 0 and success reads false when unset, and extend stays null
 * until setExtend is called.
 */
public class RentServiceInShopBean {

    private int code;
    private String msg;
    private boolean success;
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Wraps a list, so an empty result and a missing payload stay distinct: one is an empty list,
     * the other is null.
     */
    public static class ExtendBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One service offer. annual_cost, collection_year, staging_number, loan, rent_mode and
         * annual_rate match fields of the same name and type in the rent detail's RentInfoBean, so
         * values can be copied across one to one.
         */
        public static class DataBean {

            private double annual_cost;
            private int collection_year;
            private String qualification;
            private String service_name;
            private String service_id;
            private int staging_number;
            private String shop_id;
            /**
             * Held as text, not a number, so arithmetic needs parsing first. Parsing a null or
             * non-numeric value throws.
             */
            private String insured_amount;
            private int loan;
            private String rent_mode;
            private double annual_rate;

            public int getStaging_number() {
                return staging_number;
            }

            public void setStaging_number(int staging_number) {
                this.staging_number = staging_number;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getQualification() {
                return qualification;
            }

            public void setQualification(String qualification) {
                this.qualification = qualification;
            }

            public int getLoan() {
                return loan;
            }

            public void setLoan(int loan) {
                this.loan = loan;
            }

            public String getRent_mode() {
                return rent_mode;
            }

            public void setRent_mode(String rent_mode) {
                this.rent_mode = rent_mode;
            }

            public double getAnnual_cost() {
                return annual_cost;
            }

            public void setAnnual_cost(double annual_cost) {
                this.annual_cost = annual_cost;
            }

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public int getCollection_year() {
                return collection_year;
            }

            public void setCollection_year(int collection_year) {
                this.collection_year = collection_year;
            }

            public String getInsured_amount() {
                return insured_amount;
            }

            public void setInsured_amount(String insured_amount) {
                this.insured_amount = insured_amount;
            }

            public String getService_id() {
                return service_id;
            }

            public void setService_id(String service_id) {
                this.service_id = service_id;
            }

            public double getAnnual_rate() {
                return annual_rate;
            }

            public void setAnnual_rate(double annual_rate) {
                this.annual_rate = annual_rate;
            }
        }
    }
}

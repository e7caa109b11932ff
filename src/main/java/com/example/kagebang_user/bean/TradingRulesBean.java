/*
 * Carries a list of rule records, each a flat set of String fields, inside the same code, msg,
 * success and extend wrapper used by the other beans. Getters return stored fields directly and
 * setters replace them, and no text or link is parsed or validated.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Outer result; extend stays null until set, so calling getExtend().getData() on a fresh instance
 * throws a NullPointerException.
 */
public class TradingRulesBean {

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
     * Here data is a List of DataBean rather than a single object. A caller picks an entry (for
     * example index 0) and must handle a null or empty list first.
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
         * One rule record. Field names and their accessors keep snake_case spelling, as in
         * getAdd_rules and getAdd_rules_url. Add, deposit return, service, shop, appointment, loan
         * and personal center each come as a text field paired with a matching _url field.
         */
        public static class DataBean {

            /**
             * Kept as a String identifier; no numeric conversion happens here.
             */
            private String offer_id;
            private String add_rules;
            private String add_rules_url;
            private String deposit_return_rules;
            private String deposit_return_rules_url;
            private String service_rules;
            private String service_rules_url;
            private String shop_rules;
            private String shop_rules_url;
            private String appointment_rules;
            private String appointment_rules_url;
            private String loan_rules;
            private String loan_rules_url;
            /**
             * Only a URL field exists for this topic, with no text partner, so there is no
             * getAttachment_rules method to call.
             */
            private String attachment_rules_url;
            private String personal_center_rules;
            private String personal_center_rules_url;

            /**
             * The accessors are ordered differently from the fields, but each getter and setter
             * touches only its own field, so reordering them changes nothing.
             */
            public String getAttachment_rules_url() {
                return attachment_rules_url;
            }

            public void setAttachment_rules_url(String attachment_rules_url) {
                this.attachment_rules_url = attachment_rules_url;
            }

            public String getLoan_rules_url() {
                return loan_rules_url;
            }

            public void setLoan_rules_url(String loan_rules_url) {
                this.loan_rules_url = loan_rules_url;
            }

            public String getLoan_rules() {
                return loan_rules;
            }

            public void setLoan_rules(String loan_rules) {
                this.loan_rules = loan_rules;
            }

            public String getPersonal_center_rules() {
                return personal_center_rules;
            }

            public void setPersonal_center_rules(String personal_center_rules) {
                this.personal_center_rules = personal_center_rules;
            }

            public String getPersonal_center_rules_url() {
                return personal_center_rules_url;
            }

            public void setPersonal_center_rules_url(String personal_center_rules_url) {
                this.personal_center_rules_url = personal_center_rules_url;
            }

            public String getAppointment_rules() {
                return appointment_rules;
            }

            public void setAppointment_rules(String appointment_rules) {
                this.appointment_rules = appointment_rules;
            }

            public String getService_rules_url() {
                return service_rules_url;
            }

            public void setService_rules_url(String service_rules_url) {
                this.service_rules_url = service_rules_url;
            }

            public String getAppointment_rules_url() {
                return appointment_rules_url;
            }

            public void setAppointment_rules_url(String appointment_rules_url) {
                this.appointment_rules_url = appointment_rules_url;
            }

            public String getOffer_id() {
                return offer_id;
            }

            public void setOffer_id(String offer_id) {
                this.offer_id = offer_id;
            }

            public String getShop_rules() {
                return shop_rules;
            }

            public void setShop_rules(String shop_rules) {
                this.shop_rules = shop_rules;
            }

            public String getShop_rules_url() {
                return shop_rules_url;
            }

            public void setShop_rules_url(String shop_rules_url) {
                this.shop_rules_url = shop_rules_url;
            }

            public String getAdd_rules() {
                return add_rules;
            }

            public void setAdd_rules(String add_rules) {
                this.add_rules = add_rules;
            }

            public String getService_rules() {
                return service_rules;
            }

            public void setService_rules(String service_rules) {
                this.service_rules = service_rules;
            }

            public String getDeposit_return_rules() {
                return deposit_return_rules;
            }

            public void setDeposit_return_rules(String deposit_return_rules) {
                this.deposit_return_rules = deposit_return_rules;
            }

            public String getAdd_rules_url() {
                return add_rules_url;
            }

            public void setAdd_rules_url(String add_rules_url) {
                this.add_rules_url = add_rules_url;
            }

            public String getDeposit_return_rules_url() {
                return deposit_return_rules_url;
            }

            public void setDeposit_return_rules_url(String deposit_return_rules_url) {
                this.deposit_return_rules_url = deposit_return_rules_url;
            }
        }
    }
}

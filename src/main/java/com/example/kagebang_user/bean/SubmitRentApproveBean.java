/*
 * Carries one string, the contract location, under extend.data, read as
 * getExtend().getData().getRentContractUrl(). extend and data are null until set, so each must be
 * checked before the string is read.
 */
package com.example.kagebang_user.bean;

/**
 * Response of approving a rent order; carries the rent contract URL.
 */
public class SubmitRentApproveBean {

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
             * Stored as text, with no checks on its form.
             */
            private String rentContractUrl;

            public String getRentContractUrl() {
                return rentContractUrl;
            }

            public void setRentContractUrl(String rentContractUrl) {
                this.rentContractUrl = rentContractUrl;
            }
        }
    }
}

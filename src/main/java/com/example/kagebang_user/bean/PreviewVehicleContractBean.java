/*
 * The contract preview payload is a bare String at extend.data, with no nested data object. A
 * reader calls getExtend().getData() directly, and either step can be null.
 */
package com.example.kagebang_user.bean;

/**
 * Contract preview response: extend.data is the contract file URL.
 */
public class PreviewVehicleContractBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        /**
         * Here data is a String, not an object as in the other beans, so it is used directly with
         * no further getter.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}

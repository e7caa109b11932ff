/*
 * Wraps a single value, extend.data.preLoan, kept as a string exactly as received. A caller that
 * computes with it must parse it and handle empty or non-numeric text, and each nesting level may
 * be null.
 */
package com.example.kagebang_user.bean;

/**
 * Estimated loan for a rent application.
 */
public class CatulatePreLoanBean {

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

            private String preLoan;

            public String getPreLoan() {
                return preLoan;
            }

            public void setPreLoan(String preLoan) {
                this.preLoan = preLoan;
            }
        }
    }
}

package com.example.kagebang_user.bean;

/**
 * Check of the city chosen for listing a car. With code 121 extend.data is the message shown.
 */
public class ValidateArrowSellBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}

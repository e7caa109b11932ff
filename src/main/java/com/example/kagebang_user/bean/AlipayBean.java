package com.example.kagebang_user.bean;

/**
 * Alipay top-up response: extend.data is the order string handed to PayUtil.doAlipay.
 */
public class AlipayBean {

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

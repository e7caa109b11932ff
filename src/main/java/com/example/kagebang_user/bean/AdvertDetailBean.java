package com.example.kagebang_user.bean;

/**
 * extend.data is the HTML of one page, shown in a WebView.
 */
public class AdvertDetailBean {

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

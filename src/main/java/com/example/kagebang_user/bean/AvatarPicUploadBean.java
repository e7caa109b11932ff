package com.example.kagebang_user.bean;

/**
 * Response of a picture upload; extend.data is the uploaded file url.
 */
public class AvatarPicUploadBean {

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

/*
 * Holds a list of banner entries under extend.data. Each entry has a private imageUrl with
 * accessors, plus public title and link fields that callers read directly. extend and the list
 * stay null until set.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Banner pictures of the sell tab.
 */
public class SellCoverBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Public and without accessors, unlike imageUrl.
             */
            public String title;
            public String link;
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}

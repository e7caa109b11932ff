/*
 * Holds the about-us response as nested extend and data objects whose getters return whatever was
 * stored, or null until set. Callers reach the two strings through getExtend().getData(), and
 * either level may be null.
 */
package com.example.kagebang_user.bean;

/**
 * About-us page: logo and description.
 */
public class AboutusBean {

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
             * The logo address is kept as given; nothing here joins it with a base path.
             */
            private String logoUrl;
            private String usDesp;

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getUsDesp() {
                return usDesp;
            }

            public void setUsDesp(String usDesp) {
                this.usDesp = usDesp;
            }
        }
    }
}

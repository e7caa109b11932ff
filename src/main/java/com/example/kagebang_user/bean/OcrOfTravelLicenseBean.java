/*
 * Carries the result of reading a vehicle licence photo under extend and data: an image link, a
 * VIN and a type id and name. Only imgUrl and vin have accessors. The two type fields are public
 * and read or written directly, so both styles of access exist side by side in DataBean.
 */
package com.example.kagebang_user.bean;

/**
 * Result of reading a vehicle licence (行驶证) photo.
 */
public class OcrOfTravelLicenseBean {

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
             * Public with no getter or setter, unlike imgUrl and vin. Callers touch the field
             * directly, and it stays null until assigned.
             */
            public String typeId;
            public String typeName;
            private String imgUrl;
            /**
             * Stored as text exactly as set, with no length or character check.
             */
            private String vin;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }
    }
}

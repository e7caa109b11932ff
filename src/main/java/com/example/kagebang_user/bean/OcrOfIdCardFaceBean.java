/*
 * Carries the result of reading the face side of an ID card as four Strings under extend and data.
 * No method checks the values, so an empty or malformed ID number is stored as given. A reader
 * walks getExtend().getData(), and every link and field starts null until set.
 */
package com.example.kagebang_user.bean;

/**
 * Response of the OCR of the face side of an ID card.
 */
public class OcrOfIdCardFaceBean {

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
             * Stored as text with no check that it is a well-formed link.
             */
            private String imgUrl;
            private String name;
            /**
             * Held as a String, not a number, so leading zeros and any letter in the number are
             * kept intact.
             */
            private String idNumber;
            /**
             * Plain text with no enum or mapping, so callers compare the raw string themselves.
             */
            private String sex;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}

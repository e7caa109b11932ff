/*
 * Carries the result of reading the back of an ID card as two Strings under extend and data. The
 * beans only store and return values: nothing is parsed, trimmed or validated. A reader walks
 * getExtend().getData(), and any link may still be null.
 */
package com.example.kagebang_user.bean;

/**
 * Response of the OCR of the back of an ID card.
 */
public class OcrOfIdCardBackBean {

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
             * The image link stored as plain text. It is held separately from the same-named field
             * in the face-side bean, so the two results never share it.
             */
            private String imgUrl;
            /**
             * Kept as one String exactly as set. Any splitting into dates is left to the caller.
             */
            private String issue;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIssue() {
                return issue;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }
        }
    }
}

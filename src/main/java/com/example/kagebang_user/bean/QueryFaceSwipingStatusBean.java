/*
 * Holds one status string three levels down, read as getExtend().getData().getStatus(). Each level
 * is null until its setter runs, so a reader must check extend and data before reading the status.
 */
package com.example.kagebang_user.bean;

/**
 * Response of the face check status query.
 */
public class QueryFaceSwipingStatusBean {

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
             * Kept as text rather than a number, so callers compare it as a string.
             */
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

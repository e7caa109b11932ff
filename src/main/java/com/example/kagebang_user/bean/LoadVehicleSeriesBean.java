/*
 * Holds the series of one brand as a list under extend.data; each entry carries an id, a name and
 * a cover image address. Each level is reached through a plain getter, and any level left unset is
 * null.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the series list of a brand.
 */
public class LoadVehicleSeriesBean {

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
             * The id is a string kept apart from the name, so two series with the same name stay
             * distinct.
             */
            private String seriesId;
            private String seriesName;
            private String coverImgUrl;

            public String getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public void setCoverImgUrl(String coverImgUrl) {
                this.coverImgUrl = coverImgUrl;
            }
        }
    }
}

/*
 * Holds the areas of one city as a list under extend.data, each entry a region code paired with
 * its display name. The shape matches the city list bean field for field, yet the two are separate
 * types, so one cannot be passed where the other is expected.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the area list of a city.
 */
public class GetAreaListByCityBean {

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
             * Code and name are both strings; nothing links them beyond sitting in this entry.
             */
            private String regionCode;
            private String regionName;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }
        }
    }
}

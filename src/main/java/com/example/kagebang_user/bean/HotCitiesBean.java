/*
 * Holds the hot cities as a list under extend.data, each entry a name and a code. Here the keys
 * are name and code, not regionName and regionCode as in the province and city list beans, so
 * entries from the two cannot be read the same way.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the hot cities list.
 */
public class HotCitiesBean {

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

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}

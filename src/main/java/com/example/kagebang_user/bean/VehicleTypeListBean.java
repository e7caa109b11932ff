/*
 * Holds the vehicle type list at extend.data as DataBean items, each pairing a type_id with its
 * type_name. The check flag on each item is not a type value. It is selection state that can be
 * set and read on the same objects.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the vehicle type list.
 */
public class VehicleTypeListBean {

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

            private String type_id;
            private String type_name;
            /**
             * False on every new item, whichever constructor builds it.
             */
            private boolean check;

            /**
             * Needed because declaring the two-argument constructor removes Java's implicit
             * no-argument one.
             */
            public DataBean() {
            }

            /**
             * Takes the name first and the id second, the reverse of the field order. Both are
             * Strings, so swapped arguments still compile.
             */
            public DataBean(String type_name, String type_id) {
                this.type_name = type_name;
                this.type_id = type_id;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}

/*
 * Holds a two-level list: extend.data is a list of letter groups, each with a firstName heading
 * and its list of brands. Each brand carries an id, a name and a logo. Groups and brands keep the
 * order received, and the bean does no sorting or grouping, so any alphabetical order comes from
 * the data.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the brand list, grouped by first letter.
 */
public class BrandListBean {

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
             * firstName is the group's heading text, one per group.
             */
            private String firstName;
            private List<ListBean> list;

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String brand_id;
                private String brand_name;
                /**
                 * brand_logo is stored as given; nothing here adds an image base address to it.
                 */
                private String brand_logo;

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getBrand_logo() {
                    return brand_logo;
                }

                public void setBrand_logo(String brand_logo) {
                    this.brand_logo = brand_logo;
                }
            }
        }
    }
}

/*
 * Carries one page of new-car results: extend.data holds the page's cars in list, and hasNextPage
 * says whether more pages follow. The vehicle_id, type_id and category of each ListBean are the
 * three values VehicleDetailBean takes to open a detail screen. All nested classes are static, so
 * each can be built without an outer instance.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the new car list, one page.
 */
public class VehicleListNewBean {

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
             * Defaults to false, so a page whose flag was never set reads as the last page.
             */
            private boolean hasNextPage;
            /**
             * Null until setList runs, so an unset list and an empty page are different cases for
             * a caller.
             */
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Unlike the used-car and search items, this item has include_card_fee but no
             * accident, mileage, licence year or labels. It is its own type and cannot stand in
             * for their ListBean classes.
             */
            public static class ListBean {

                private String vehicle_id;
                private String type_id;
                private String vehicle_title;
                private String cover_img_url;
                /**
                 * Held as a double, so an amount such as 0.1 that binary cannot hold exactly picks
                 * up rounding when shown or added.
                 */
                private double price;
                private int category;
                /**
                 * A raw String; no date parsing or format check happens here.
                 */
                private String product_date;
                private String source_no;
                /**
                 * An int rather than a boolean; unset it reads as 0.
                 */
                private int include_card_fee;

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getVehicle_title() {
                    return vehicle_title;
                }

                public void setVehicle_title(String vehicle_title) {
                    this.vehicle_title = vehicle_title;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getProduct_date() {
                    return product_date;
                }

                public void setProduct_date(String product_date) {
                    this.product_date = product_date;
                }

                public String getSource_no() {
                    return source_no;
                }

                public void setSource_no(String source_no) {
                    this.source_no = source_no;
                }

                public int getInclude_card_fee() {
                    return include_card_fee;
                }

                public void setInclude_card_fee(int include_card_fee) {
                    this.include_card_fee = include_card_fee;
                }
            }
        }
    }
}

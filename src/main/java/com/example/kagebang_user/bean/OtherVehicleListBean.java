/*
 * Holds one page of a vehicle list under extend and data. It has a flag saying whether more pages
 * exist, plus the page's entries. A caller paging through results reads isHasNextPage() after each
 * page and stops requesting more once it is false. Each entry carries its own check flag, so
 * selecting an entry mutates the shared element in the list.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of buy/otherVehicleList, one page.
 */
public class OtherVehicleListBean {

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
             * A primitive boolean, so an unset value reads false. A page with no flag set
             * therefore looks like the last page.
             */
            private boolean hasNextPage;
            /**
             * The entries of this page only, returned by reference. Joining pages is left to the
             * caller, and null differs from empty.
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

            public static class ListBean {

                /**
                 * Kept as text, so ids are matched with equals.
                 */
                private String vehicle_id;
                private String vehicle_title;
                /**
                 * A single String rather than a list, unlike the four fixed label slots of the
                 * order beans.
                 */
                private String vehicle_label;
                private String cover_img_url;
                /**
                 * A primitive double, so an unset price reads 0.0 rather than null.
                 */
                private double price;
                /**
                 * A primitive int that defaults to 0. This bean does not define what each value
                 * means.
                 */
                private int category;
                /**
                 * Starts false for every entry until setCheck is called. Nothing stops several
                 * entries from being checked together.
                 */
                private boolean check;

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
                }

                public String getVehicle_title() {
                    return vehicle_title;
                }

                public void setVehicle_title(String vehicle_title) {
                    this.vehicle_title = vehicle_title;
                }

                public String getVehicle_label() {
                    return vehicle_label;
                }

                public void setVehicle_label(String vehicle_label) {
                    this.vehicle_label = vehicle_label;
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

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}

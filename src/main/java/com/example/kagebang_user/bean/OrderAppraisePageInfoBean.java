/*
 * Holds what the order appraisal screen reads, under extend and data, split into a shop object and
 * a vehicle object. All values are Strings, including the score and the deal figures, so nothing
 * here parses or totals them. Each getter returns the stored object and each setter replaces it. A
 * reader walks getExtend().getData() and must null-check shopInfo and vehicleInfo separately,
 * because either can be absent while the other is set.
 */
package com.example.kagebang_user.bean;

/**
 * Data for the order appraisal screen: the shop and the vehicle of the order.
 */
public class OrderAppraisePageInfoBean {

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
             * Null until set, independent of vehicleInfo.
             */
            private ShopInfoBean shopInfo;
            /**
             * Null until set, independent of shopInfo.
             */
            private VehicleInfoBean vehicleInfo;

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }

            public VehicleInfoBean getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            public static class ShopInfoBean {

                private String shop_name;
                /**
                 * Image link kept as text with no format check.
                 */
                private String shop_cover_url;
                /**
                 * Stored as a String, not a number, so displaying it needs no conversion.
                 * Comparing or averaging scores needs the caller to parse it first.
                 */
                private String score;
                /**
                 * Also a String. A count such as "12" must be parsed before any arithmetic.
                 */
                private String deal_number;
                /**
                 * A String like the other deal figure, so its text and any decimal places are kept
                 * exactly as set.
                 */
                private String deal_amount;

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getShop_cover_url() {
                    return shop_cover_url;
                }

                public void setShop_cover_url(String shop_cover_url) {
                    this.shop_cover_url = shop_cover_url;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getDeal_number() {
                    return deal_number;
                }

                public void setDeal_number(String deal_number) {
                    this.deal_number = deal_number;
                }

                public String getDeal_amount() {
                    return deal_amount;
                }

                public void setDeal_amount(String deal_amount) {
                    this.deal_amount = deal_amount;
                }
            }

            public static class VehicleInfoBean {

                private String cover_img_url;
                /**
                 * The four label fields are separate Strings rather than a list. A caller showing
                 * all labels reads each getter in turn and skips the ones that are null.
                 */
                private String vehicle_label_one;
                private String vehicle_label_two;
                private String vehicle_label_three;
                /**
                 * The last of the four fixed label slots. There is no slot beyond it, so a fifth
                 * label would need a new field and accessors.
                 */
                private String vehicle_label_four;

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public String getVehicle_label_one() {
                    return vehicle_label_one;
                }

                public void setVehicle_label_one(String vehicle_label_one) {
                    this.vehicle_label_one = vehicle_label_one;
                }

                public String getVehicle_label_two() {
                    return vehicle_label_two;
                }

                public void setVehicle_label_two(String vehicle_label_two) {
                    this.vehicle_label_two = vehicle_label_two;
                }

                public String getVehicle_label_three() {
                    return vehicle_label_three;
                }

                public void setVehicle_label_three(String vehicle_label_three) {
                    this.vehicle_label_three = vehicle_label_three;
                }

                public String getVehicle_label_four() {
                    return vehicle_label_four;
                }

                public void setVehicle_label_four(String vehicle_label_four) {
                    this.vehicle_label_four = vehicle_label_four;
                }
            }
        }
    }
}

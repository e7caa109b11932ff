/*
 * Carries one page of search results in the same extend.data shape as the car lists: list holds
 * the cars and hasNextPage says whether another page follows. Its ListBean has every field of the
 * used-car item plus source_no, which the new-car item also has. include_card_fee appears only on
 * the new-car item. Each nested type is its own static class, so items from the three list beans
 * cannot be mixed in one typed list without copying fields across.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the vehicle search, one page of cars.
 */
public class VehicleSearchBean {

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
             * False unless set, so an unset page reads as the last one.
             */
            private boolean hasNextPage;
            /**
             * Stays null until setList runs; callers must tell that apart from an empty page.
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
                 * vehicle_id, type_id and category together are the values VehicleDetailBean takes
                 * to open a car's detail screen.
                 */
                private String vehicle_id;
                private String type_id;
                private String vehicle_title;
                private String cover_img_url;
                /**
                 * Stored as a double, so binary rounding applies to values such as 0.1.
                 */
                private double price;
                private int category;
                /**
                 * Kept as a raw String with no date parsing here.
                 */
                private String product_date;
                /**
                 * The new-car item also has a source_no String; the used-car item lacks it.
                 */
                private String source_no;
                /**
                 * An int, not a boolean; unset it reads as 0.
                 */
                private int is_accident;
                /**
                 * A double that may hold fractions; unset it reads as 0.0.
                 */
                private double apparent_mileage;
                private int licence_year;
                /**
                 * Null until setVehicle_label runs; null and empty are separate cases.
                 */
                private List<Vehicle_labelBean> vehicle_label;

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

                public int getIs_accident() {
                    return is_accident;
                }

                public void setIs_accident(int is_accident) {
                    this.is_accident = is_accident;
                }

                public double getApparent_mileage() {
                    return apparent_mileage;
                }

                public void setApparent_mileage(double apparent_mileage) {
                    this.apparent_mileage = apparent_mileage;
                }

                public int getLicence_year() {
                    return licence_year;
                }

                public void setLicence_year(int licence_year) {
                    this.licence_year = licence_year;
                }

                public List<Vehicle_labelBean> getVehicle_label() {
                    return vehicle_label;
                }

                public void setVehicle_label(List<Vehicle_labelBean> vehicle_label) {
                    this.vehicle_label = vehicle_label;
                }

                /**
                 * Repeats the used-car tag class field for field but is a separate type, so a
                 * Vehicle_labelBean from one bean cannot go into the other bean's list.
                 */
                public static class Vehicle_labelBean {

                    private String label_name;

                    public String getLabel_name() {
                        return label_name;
                    }

                    public void setLabel_name(String label_name) {
                        this.label_name = label_name;
                    }
                }
            }
        }
    }
}

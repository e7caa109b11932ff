/*
 * Holds one vehicle's data and related settings inside the shared code, msg, success and extend
 * wrapper. A single DataBean groups a loan and rate pair, a margin amount, a start and end pair,
 * status ints, boolean flags, three text values and the vehicle's details. All logic is plain
 * storing and returning of fields. Anything unset keeps its Java default, so nested objects are
 * null and numbers are zero until filled.
 */
package com.example.kagebang_user.bean;

/**
 * Outer result; nothing checks that extend is present when success is true.
 */
public class VehicleBookingInfoBean {

    private int code;
    private String msg;
    private boolean success;
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        /**
         * A single DataBean, as in ShopInfoBean, rather than a list as in TradingRulesBean.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Mixes private fields that have accessors with public fields that have none.
         * includeStatus, includeAttachmentStatus, minimumCoverage, attachmentCost and
         * collectionAge are read and written directly.
         */
        public static class DataBean {

            private OutRentBean outRent;
            /**
             * A double, so an amount such as 0.1 is not exact in binary; format it before showing.
             */
            private double marginAmount;
            private AppointmentDaysInfoBean appointmentDaysInfo;
            /**
             * Plain int with default 0. Like costStatus and shopStatus, it has no values defined
             * in this class.
             */
            private int certificationStatus;
            private VehicleInfoBean vehicleInfo;

            private int costStatus;
            private int shopStatus;
            /**
             * Public booleans with no accessors; both stay false until assigned.
             */
            public boolean includeStatus;
            public boolean includeAttachmentStatus;
            /**
             * These three are String here, while ShopInfoBean's ShopBaseInfoBean holds fields of
             * the same names as Object.
             */
            public String minimumCoverage;//商业险
            public String attachmentCost;//挂靠费
            public String collectionAge;//抄表年限

            public int getCostStatus() {
                return costStatus;
            }

            public void setCostStatus(int costStatus) {
                this.costStatus = costStatus;
            }

            public int getShopStatus() {
                return shopStatus;
            }

            public void setShopStatus(int shopStatus) {
                this.shopStatus = shopStatus;
            }

            public OutRentBean getOutRent() {
                return outRent;
            }

            public void setOutRent(OutRentBean outRent) {
                this.outRent = outRent;
            }

            public double getMarginAmount() {
                return marginAmount;
            }

            public void setMarginAmount(double marginAmount) {
                this.marginAmount = marginAmount;
            }

            public VehicleInfoBean getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            public int getCertificationStatus() {
                return certificationStatus;
            }

            public void setCertificationStatus(int certificationStatus) {
                this.certificationStatus = certificationStatus;
            }

            public AppointmentDaysInfoBean getAppointmentDaysInfo() {
                return appointmentDaysInfo;
            }

            public void setAppointmentDaysInfo(AppointmentDaysInfoBean appointmentDaysInfo) {
                this.appointmentDaysInfo = appointmentDaysInfo;
            }

            /**
             * Holds loan as an int and annual_rate as a double; the accessor getAnnual_rate keeps
             * the field's snake_case spelling.
             */
            public static class OutRentBean {

                private int loan;
                private double annual_rate;

                public int getLoan() {
                    return loan;
                }

                public void setLoan(int loan) {
                    this.loan = loan;
                }

                public double getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(double annual_rate) {
                    this.annual_rate = annual_rate;
                }
            }

            /**
             * Start and end are plain ints. Nothing here checks that watch_time_start is not
             * greater than watch_time_end, so a caller building a range must check that itself.
             */
            public static class AppointmentDaysInfoBean {

                private int watch_time_end;
                private int watch_time_start;

                public int getWatch_time_end() {
                    return watch_time_end;
                }

                public void setWatch_time_end(int watch_time_end) {
                    this.watch_time_end = watch_time_end;
                }

                public int getWatch_time_start() {
                    return watch_time_start;
                }

                public void setWatch_time_start(int watch_time_start) {
                    this.watch_time_start = watch_time_start;
                }
            }

            /**
             * Vehicle details with snake_case field and accessor names. Here price is a double,
             * while ShopInfoBean's VehicleInfoListBean keeps price as a String.
             */
            public static class VehicleInfoBean {

                private String source_no;
                private String vehicle_id;
                /**
                 * Plain text; no date parsing happens in this class.
                 */
                private String product_date;
                /**
                 * licence_year is an int and apparent_mileage a double. is_accident and category
                 * are also ints, with no values defined here.
                 */
                private int licence_year;
                private double apparent_mileage;
                private String vehicle_title;
                private double price;
                private String region_code;
                private int is_accident;
                private String cover_img_url;
                private String full_name;
                private int category;

                public String getSource_no() {
                    return source_no;
                }

                public void setSource_no(String source_no) {
                    this.source_no = source_no;
                }

                public String getFull_name() {
                    return full_name;
                }

                public void setFull_name(String full_name) {
                    this.full_name = full_name;
                }

                public int getIs_accident() {
                    return is_accident;
                }

                public void setIs_accident(int is_accident) {
                    this.is_accident = is_accident;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getLicence_year() {
                    return licence_year;
                }

                public void setLicence_year(int licence_year) {
                    this.licence_year = licence_year;
                }

                public double getApparent_mileage() {
                    return apparent_mileage;
                }

                public void setApparent_mileage(double apparent_mileage) {
                    this.apparent_mileage = apparent_mileage;
                }

                public String getVehicle_title() {
                    return vehicle_title;
                }

                public void setVehicle_title(String vehicle_title) {
                    this.vehicle_title = vehicle_title;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public String getProduct_date() {
                    return product_date;
                }

                public void setProduct_date(String product_date) {
                    this.product_date = product_date;
                }

                public String getRegion_code() {
                    return region_code;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }
            }
        }
    }
}

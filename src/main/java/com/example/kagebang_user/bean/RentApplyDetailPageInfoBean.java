/*
 * Holds the parsed reply for a rental application detail page. The envelope of code, msg and
 * success wraps extend and then data, which pairs vehicleInfo with rentInfo. Gson fills every
 * class by matching JSON keys to field names, so the snake_case names must stay as they are.
 * Amounts, times and flags are kept as raw strings, ints, a long or a double, and this class
 * neither parses, checks nor converts them; missing keys leave objects and strings null and
 * numbers 0.
 */
package com.example.kagebang_user.bean;

/**
 * Has the same envelope as NewVehicleDetailBean. success and code are only stored, so checking
 * them is left to the caller.
 */
public class RentApplyDetailPageInfoBean {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null when the reply has no extend key, so reach rentInfo only after checking both extend and
     * data.
     */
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

    /**
     * Exists to mirror the JSON nesting of extend then data, and holds data alone.
     */
    public static class ExtendBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Two independent parts: vehicleInfo describes the vehicle and rentInfo the application,
         * and either one may be null without the other.
         */
        public static class DataBean {

            private VehicleInfoBean vehicleInfo;
            private RentInfoBean rentInfo;

            public VehicleInfoBean getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            public RentInfoBean getRentInfo() {
                return rentInfo;
            }

            public void setRentInfo(RentInfoBean rentInfo) {
                this.rentInfo = rentInfo;
            }

            /**
             * Vehicle card shown with the application: a category number, ids and a cover image
             * URL as strings, and four label strings.
             */
            public static class VehicleInfoBean {

                /**
                 * A raw int whose values this class does not define; a missing key also gives 0.
                 */
                private int category;
                private String vehicle_id;
                /**
                 * Kept as a String, so an id sent as a JSON number arrives as its text.
                 */
                private String order_id;
                private String cover_img_url;
                /**
                 * The labels arrive as four separate keys, not as an array. Gson ignores any key
                 * that has no matching field, and each label missing from the reply stays null.
                 */
                private String vehicle_label_one;
                private String vehicle_label_three;
                private String vehicle_label_two;
                private String vehicle_label_four;

                public String getVehicle_label_four() {
                    return vehicle_label_four;
                }

                public void setVehicle_label_four(String vehicle_label_four) {
                    this.vehicle_label_four = vehicle_label_four;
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

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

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

                public String getVehicle_label_three() {
                    return vehicle_label_three;
                }

                public void setVehicle_label_three(String vehicle_label_three) {
                    this.vehicle_label_three = vehicle_label_three;
                }

                public String getVehicle_label_two() {
                    return vehicle_label_two;
                }

                public void setVehicle_label_two(String vehicle_label_two) {
                    this.vehicle_label_two = vehicle_label_two;
                }
            }

            /**
             * Application record: applicant, loan terms, driving licence details, the stage
             * timestamps and several status numbers.
             */
            public static class RentInfoBean {

                private String rent_id;
                /**
                 * Snake_case here must match the reply exactly; applyer_id, for example, would
                 * stay null if renamed to another spelling.
                 */
                private String applyer_id;
                private String nickname;
                private String avatar_url;
                private String mobile;
                /**
                 * Loan figures such as staging_number, annual_rate, credit_margin and loan_amount
                 * are Strings. Gson keeps the text of a JSON number here, so convert before any
                 * arithmetic and expect null when a key is absent.
                 */
                private String staging_number;
                private String annual_rate;
                private String collection_year;
                private String credit_margin;
                private String lending_voucher_img_url;
                private String loan_amount;
                private String debtor;
                private String service_id;
                private String service_name;
                /**
                 * status and loan are raw ints whose values this class does not define; either
                 * reads 0 when its key is missing.
                 */
                private int status;
                private int loan;
                /**
                 * annual_cost is the only fractional value stored as a double here, while the
                 * other amounts are strings, so the two kinds need different handling.
                 */
                private double annual_cost;
                private String self_driving;
                private String license_level;
                private String driving_age;
                private String material_resource;
                private String monthly_supply;
                /**
                 * Licence image URLs for the front and back sides, stored as given with no check
                 * on format.
                 */
                private String license_positive_url;
                private String license_back_url;
                private String repayment_method;
                /**
                 * The times are kept as strings in whatever form the reply uses, and nothing here
                 * parses them into dates or compares them.
                 */
                private String initiation_time;
                private String seller_approve_time;
                private String platform_approve_time;
                private String lending_time;
                private String lending_deadline_time;
                private String rent_mode;
                /**
                 * A long, so counts beyond the int range still fit; it is 0 when the key is
                 * absent.
                 */
                private long dif_second;
                /**
                 * Two more status ints kept apart from status; this class assigns no meaning to
                 * any of the three and no relation between them.
                 */
                private int flow_status;
                private int node_status;

                public String getRent_id() {
                    return rent_id;
                }

                public void setRent_id(String rent_id) {
                    this.rent_id = rent_id;
                }

                public String getApplyer_id() {
                    return applyer_id;
                }

                public void setApplyer_id(String applyer_id) {
                    this.applyer_id = applyer_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getStaging_number() {
                    return staging_number;
                }

                public void setStaging_number(String staging_number) {
                    this.staging_number = staging_number;
                }

                public String getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(String annual_rate) {
                    this.annual_rate = annual_rate;
                }

                public String getCollection_year() {
                    return collection_year;
                }

                public void setCollection_year(String collection_year) {
                    this.collection_year = collection_year;
                }

                public String getCredit_margin() {
                    return credit_margin;
                }

                public void setCredit_margin(String credit_margin) {
                    this.credit_margin = credit_margin;
                }

                public String getLending_voucher_img_url() {
                    return lending_voucher_img_url;
                }

                public void setLending_voucher_img_url(String lending_voucher_img_url) {
                    this.lending_voucher_img_url = lending_voucher_img_url;
                }

                public String getLoan_amount() {
                    return loan_amount;
                }

                public void setLoan_amount(String loan_amount) {
                    this.loan_amount = loan_amount;
                }

                public String getDebtor() {
                    return debtor;
                }

                public void setDebtor(String debtor) {
                    this.debtor = debtor;
                }

                public String getService_id() {
                    return service_id;
                }

                public void setService_id(String service_id) {
                    this.service_id = service_id;
                }

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getLoan() {
                    return loan;
                }

                public void setLoan(int loan) {
                    this.loan = loan;
                }

                public double getAnnual_cost() {
                    return annual_cost;
                }

                public void setAnnual_cost(double annual_cost) {
                    this.annual_cost = annual_cost;
                }

                public String getSelf_driving() {
                    return self_driving;
                }

                public void setSelf_driving(String self_driving) {
                    this.self_driving = self_driving;
                }

                public String getLicense_level() {
                    return license_level;
                }

                public void setLicense_level(String license_level) {
                    this.license_level = license_level;
                }

                public String getDriving_age() {
                    return driving_age;
                }

                public void setDriving_age(String driving_age) {
                    this.driving_age = driving_age;
                }

                public String getMaterial_resource() {
                    return material_resource;
                }

                public void setMaterial_resource(String material_resource) {
                    this.material_resource = material_resource;
                }

                public String getMonthly_supply() {
                    return monthly_supply;
                }

                public void setMonthly_supply(String monthly_supply) {
                    this.monthly_supply = monthly_supply;
                }

                public String getLicense_positive_url() {
                    return license_positive_url;
                }

                public void setLicense_positive_url(String license_positive_url) {
                    this.license_positive_url = license_positive_url;
                }

                public String getLicense_back_url() {
                    return license_back_url;
                }

                public void setLicense_back_url(String license_back_url) {
                    this.license_back_url = license_back_url;
                }

                public String getRepayment_method() {
                    return repayment_method;
                }

                public void setRepayment_method(String repayment_method) {
                    this.repayment_method = repayment_method;
                }

                public String getInitiation_time() {
                    return initiation_time;
                }

                public void setInitiation_time(String initiation_time) {
                    this.initiation_time = initiation_time;
                }

                public String getSeller_approve_time() {
                    return seller_approve_time;
                }

                public void setSeller_approve_time(String seller_approve_time) {
                    this.seller_approve_time = seller_approve_time;
                }

                public String getPlatform_approve_time() {
                    return platform_approve_time;
                }

                public void setPlatform_approve_time(String platform_approve_time) {
                    this.platform_approve_time = platform_approve_time;
                }

                public String getLending_time() {
                    return lending_time;
                }

                public void setLending_time(String lending_time) {
                    this.lending_time = lending_time;
                }

                public String getLending_deadline_time() {
                    return lending_deadline_time;
                }

                public void setLending_deadline_time(String lending_deadline_time) {
                    this.lending_deadline_time = lending_deadline_time;
                }

                public String getRent_mode() {
                    return rent_mode;
                }

                public void setRent_mode(String rent_mode) {
                    this.rent_mode = rent_mode;
                }

                /**
                 * Returns the stored long unchanged; any conversion, for example into minutes, is
                 * done by the caller.
                 */
                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                public int getNode_status() {
                    return node_status;
                }

                /**
                 * Like every setter here, this stores the value as given with no range check, and
                 * Gson does not call it while parsing.
                 */
                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }
            }
        }
    }
}

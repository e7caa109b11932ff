/*
 * Holds the detail of one rent order as a tree of plain value objects. An outer envelope with a
 * result code, message and success flag wraps an extend object, which wraps one data object. That
 * data object groups intervention, bank, rent and vehicle details plus a list of extension
 * entries. No member computes or checks anything: each getter returns its field and each setter
 * overwrites it, so every value is exactly what the filling code supplied. Objects, strings and
 * lists stay null, and numbers stay zero or false, until set, so readers walk
 * getExtend().getData() and below only after null checks.
 */
package com.example.kagebang_user.bean;

import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;

import java.util.List;

/**
 * Outer envelope of the response: code, msg and success describe the outcome, and extend holds the
 * payload. Extend is null until set, so check success and extend before descending into the data.
 */
public class RentDetailBean {

    /**
     * A primitive int, so a code that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Defaults to false, so a response that never sets it fails any isSuccess() check.
     */
    private boolean success;
    /**
     * Entry point to the payload; it stays null until setExtend is called.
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
     * Extra nesting level that carries only data. It mirrors the response shape, so removing it
     * would break the getExtend().getData() path that readers walk.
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
         * Order detail payload. Its first seven fields are public and have no accessors, while the
         * four grouped sub-objects are private behind getter/setter pairs, so code touching this
         * class uses both direct field access and methods.
         */
        public static class DataBean {
            /**
             * Kept as a String rather than a number, so any countdown built from it must first
             * handle null and then parse the text.
             */
            public String vehicleDeadlineTime;//抵押车上传驾驶证、行驶证倒计时
            public String salesmanMobile;//销售经理电话
            /**
             * This is null, not an empty list, until it is assigned, so loops over it need a null
             * check first.
             */
            public List<ExtensionAppointInfoBean> extensionLendingInfo;//借款人展期履历信息
            /**
             * The display rule in the trailing note, showing 0 days when the value is under 1, is
             * not applied here. Whatever shows this string must apply it, and must parse the text
             * first because the value is not a number.
             */
            public String appointmentDays;//距最近预约时间，（X天）；若X小于1，则显示0天)
            /**
             * The code is held as text, so compare with the literal first, as
             * "1".equals(breakFlag). An unset value is null, and calling equals on the field
             * itself would throw.
             */
            public String breakFlag;//逾期状态， 0(未逾期），1（逾期)
            public List<String> rejectRentReasonList;//拒绝原因
            /**
             * Primitive boolean, so an unset value reads as false, the same as an explicit false.
             */
            public boolean applyExtensionLending;//是否可以申请展期
            private InterveneInfoBean interveneInfo;
            private BankInfoBean bankInfo;
            private RentInfoBean rentInfo;
            /**
             * A list, so one order can carry several vehicles, and each entry holds its own
             * order_id.
             */
            private List<VehicleInfoBean> vehicleInfo;

            public InterveneInfoBean getInterveneInfo() {
                return interveneInfo;
            }

            public void setInterveneInfo(InterveneInfoBean interveneInfo) {
                this.interveneInfo = interveneInfo;
            }

            public BankInfoBean getBankInfo() {
                return bankInfo;
            }

            public void setBankInfo(BankInfoBean bankInfo) {
                this.bankInfo = bankInfo;
            }

            public RentInfoBean getRentInfo() {
                return rentInfo;
            }

            public void setRentInfo(RentInfoBean rentInfo) {
                this.rentInfo = rentInfo;
            }

            public List<VehicleInfoBean> getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(List<VehicleInfoBean> vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            /**
             * Intervention outcome. deal_result_category and intervene_flag are ints that read 0
             * when unset. breach_img_urls is a public String with no accessor, held as one string
             * rather than a list.
             */
            public static class InterveneInfoBean {

                private int deal_result_category;
                private String deal_desp;
                private String platform_deal_time;
                private String deal_result;
                private int intervene_flag;
                public String breach_img_urls;

                public int getDeal_result_category() {
                    return deal_result_category;
                }

                public void setDeal_result_category(int deal_result_category) {
                    this.deal_result_category = deal_result_category;
                }

                public String getDeal_desp() {
                    return deal_desp;
                }

                public void setDeal_desp(String deal_desp) {
                    this.deal_desp = deal_desp;
                }

                public String getPlatform_deal_time() {
                    return platform_deal_time;
                }

                public void setPlatform_deal_time(String platform_deal_time) {
                    this.platform_deal_time = platform_deal_time;
                }

                public String getDeal_result() {
                    return deal_result;
                }

                public void setDeal_result(String deal_result) {
                    this.deal_result = deal_result;
                }

                public int getIntervene_flag() {
                    return intervene_flag;
                }

                public void setIntervene_flag(int intervene_flag) {
                    this.intervene_flag = intervene_flag;
                }
            }

            /**
             * Bank account details, all held as Strings. Keeping account_number as text preserves
             * leading zeros and digit runs longer than a long can hold, such as a 20-digit number
             * above 9,223,372,036,854,775,807.
             */
            public static class BankInfoBean {

                private String account_name;
                private String account_number;
                private String account_bank;

                public String getAccount_name() {
                    return account_name;
                }

                public void setAccount_name(String account_name) {
                    this.account_name = account_name;
                }

                public String getAccount_number() {
                    return account_number;
                }

                public void setAccount_number(String account_number) {
                    this.account_number = account_number;
                }

                public String getAccount_bank() {
                    return account_bank;
                }

                public void setAccount_bank(String account_bank) {
                    this.account_bank = account_bank;
                }
            }

            /**
             * Order terms and progress. Nine fields are public without accessors, and the rest are
             * private with getter/setter pairs. repayment_method and node_status are declared
             * among the methods instead of with the other fields; the placement has no effect
             * because no field here has an initializer.
             */
            public static class RentInfoBean {
                /**
                 * A long count of seconds that reads 0 when unset. To show it, split it up: 3725
                 * gives 3725/3600 = 1 hour, (3725%3600)/60 = 2 minutes and 3725%60 = 5 seconds.
                 */
                public long payment_deadline_second;//距借款人完成支付到抵押人自动打款的倒计时（剩余时间，秒为单位）
                public String extension_lending_approve_time;//同意展期申请的时间
                public String credit_status;//抵押车资信状态buy/car/sales  买/车/抵
                /**
                 * Status codes arrive as text, so compare with the literal first, as
                 * "2".equals(extension_lending_status). Null is an expected value here, and
                 * calling equals on the field would throw.
                 */
                public String extension_lending_status;//1: "已申请"，2: "同意",3 "拒绝", （若是可以展期订单，该字段为null）。
                public String reject_rent_reason;//给予抵押人的拒绝原因
                public String payment_approve_time;//确认打款信息的时间
                public String extension_lending_days;//展期天数
                public String extension_lending_apply_time;//展期申请时间（倒计时终点）
                public String housing_situation;
                private double annual_cost;
                private int collection_year;
                /**
                 * A whole-number loan held as an int, while loan_amount below is a String. The two
                 * are separate fields, and nothing here keeps them in step.
                 */
                private int loan;
                private String material_resource;
                private String monthly_supply;
                private String license_back_url;
                private String mobile;
                private String driving_age;
                private int staging_number;
                private String seller_approve_time;//抵押人审批通过订单的时间
                private String applyer_id;
                private String order_id;
                /**
                 * status, flow_status and node_status are three independent ints that each read 0
                 * when unset, so a 0 cannot be told apart from a missing value.
                 */
                private int status;
                private String loan_amount;
                /**
                 * A double, so binary rounding shows up, as when 0.1 + 0.2 gives
                 * 0.30000000000000004. Format amounts to a fixed number of decimals before
                 * display.
                 */
                private double transaction_amount;
                private String service_id;
                private String rent_id;
                private String rent_mode;
                private String initiation_time;//订单发起时间
                private String lending_deadline_time;//抵押人确认打款信息的倒计时
                private String service_name;
                /**
                 * first_party_deadline_second, second_party_deadline_second,
                 * oper_deadline_dif_second and dif_second are all longs of seconds. Each reads 0
                 * when unset, so a 0 countdown cannot be told apart from a missing value.
                 */
                private long first_party_deadline_second;
                private String first_party_sign_deadline;
                private int flow_status;
                private long second_party_deadline_second;
                private String nickname;
                private String debtor;//抵押人姓名
                private String license_level;
                private String rent_contract_url;
                private String contract_no;//合同编号
                private double credit_margin;//保证金
                /**
                 * Declared as Object, so its runtime type depends on what was stored. Check it
                 * with instanceof before casting, because a wrong cast throws ClassCastException.
                 */
                private Object lending_time;//服务费发放时间
                private String self_driving;
                private String avatar_url;
                private long oper_deadline_dif_second;
                private long dif_second;//距离放款时间的倒计时（剩余时间，秒为单位）
                /**
                 * Returned exactly as stored; no scaling to or from a percentage happens on get or
                 * set.
                 */
                private double annual_rate;
                private String lending_voucher_img_url;
                private String license_positive_url;
                private String platform_approve_time;

                public String getFirst_party_sign_deadline() {
                    return first_party_sign_deadline;
                }

                public void setFirst_party_sign_deadline(String first_party_sign_deadline) {
                    this.first_party_sign_deadline = first_party_sign_deadline;
                }

                /**
                 * VehicleInfoBean has its own order_id, set separately, so nothing here keeps the
                 * two values equal.
                 */
                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public long getSecond_party_deadline_second() {
                    return second_party_deadline_second;
                }

                public void setSecond_party_deadline_second(long second_party_deadline_second) {
                    this.second_party_deadline_second = second_party_deadline_second;
                }

                public long getFirst_party_deadline_second() {
                    return first_party_deadline_second;
                }

                public void setFirst_party_deadline_second(long first_party_deadline_second) {
                    this.first_party_deadline_second = first_party_deadline_second;
                }

                public long getOper_deadline_dif_second() {
                    return oper_deadline_dif_second;
                }

                public void setOper_deadline_dif_second(long oper_deadline_dif_second) {
                    this.oper_deadline_dif_second = oper_deadline_dif_second;
                }

                public String getContract_no() {
                    return contract_no;
                }

                public void setContract_no(String contract_no) {
                    this.contract_no = contract_no;
                }

                public double getTransaction_amount() {
                    return transaction_amount;
                }

                public void setTransaction_amount(double transaction_amount) {
                    this.transaction_amount = transaction_amount;
                }

                public int getLoan() {
                    return loan;
                }

                public void setLoan(int loan) {
                    this.loan = loan;
                }

                public String getRent_id() {
                    return rent_id;
                }

                public void setRent_id(String rent_id) {
                    this.rent_id = rent_id;
                }

                public int getCollection_year() {
                    return collection_year;
                }

                public void setCollection_year(int collection_year) {
                    this.collection_year = collection_year;
                }

                /**
                 * Accessor pair for repayment_method, whose field is declared just below instead
                 * of with the other fields.
                 */
                public String getRepayment_method() {
                    return repayment_method;
                }

                public void setRepayment_method(String repayment_method) {
                    this.repayment_method = repayment_method;
                }

                private String repayment_method;

                public String getMaterial_resource() {
                    return material_resource;
                }

                public void setMaterial_resource(String material_resource) {
                    this.material_resource = material_resource;
                }

                public String getLicense_back_url() {
                    return license_back_url;
                }

                public void setLicense_back_url(String license_back_url) {
                    this.license_back_url = license_back_url;
                }

                /**
                 * Returns the raw Object, so the caller must check its type before casting.
                 */
                public Object getLending_time() {
                    return lending_time;
                }

                public void setLending_time(Object lending_time) {
                    this.lending_time = lending_time;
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

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                public String getDebtor() {
                    return debtor;
                }

                public void setDebtor(String debtor) {
                    this.debtor = debtor;
                }

                public double getAnnual_cost() {
                    return annual_cost;
                }

                public void setAnnual_cost(double annual_cost) {
                    this.annual_cost = annual_cost;
                }

                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                public String getService_id() {
                    return service_id;
                }

                public void setService_id(String service_id) {
                    this.service_id = service_id;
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

                public String getSelf_driving() {
                    return self_driving;
                }

                public void setSelf_driving(String self_driving) {
                    this.self_driving = self_driving;
                }

                public String getPlatform_approve_time() {
                    return platform_approve_time;
                }

                public void setPlatform_approve_time(String platform_approve_time) {
                    this.platform_approve_time = platform_approve_time;
                }

                /**
                 * Accessor pair for node_status, whose field follows the setter; like status and
                 * flow_status, it reads 0 until set.
                 */
                public int getNode_status() {
                    return node_status;
                }

                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }

                private int node_status;

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }

                public String getDriving_age() {
                    return driving_age;
                }

                public void setDriving_age(String driving_age) {
                    this.driving_age = driving_age;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getLoan_amount() {
                    return loan_amount;
                }

                public void setLoan_amount(String loan_amount) {
                    this.loan_amount = loan_amount;
                }

                public int getStaging_number() {
                    return staging_number;
                }

                public void setStaging_number(int staging_number) {
                    this.staging_number = staging_number;
                }

                public String getInitiation_time() {
                    return initiation_time;
                }

                public void setInitiation_time(String initiation_time) {
                    this.initiation_time = initiation_time;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getRent_mode() {
                    return rent_mode;
                }

                public void setRent_mode(String rent_mode) {
                    this.rent_mode = rent_mode;
                }

                public String getLending_voucher_img_url() {
                    return lending_voucher_img_url;
                }

                public void setLending_voucher_img_url(String lending_voucher_img_url) {
                    this.lending_voucher_img_url = lending_voucher_img_url;
                }

                public String getRent_contract_url() {
                    return rent_contract_url;
                }

                public void setRent_contract_url(String rent_contract_url) {
                    this.rent_contract_url = rent_contract_url;
                }

                public String getLicense_level() {
                    return license_level;
                }

                public void setLicense_level(String license_level) {
                    this.license_level = license_level;
                }

                public String getLending_deadline_time() {
                    return lending_deadline_time;
                }

                public void setLending_deadline_time(String lending_deadline_time) {
                    this.lending_deadline_time = lending_deadline_time;
                }

                public String getSeller_approve_time() {
                    return seller_approve_time;
                }

                public void setSeller_approve_time(String seller_approve_time) {
                    this.seller_approve_time = seller_approve_time;
                }

                public double getCredit_margin() {
                    return credit_margin;
                }

                public void setCredit_margin(double credit_margin) {
                    this.credit_margin = credit_margin;
                }

                public double getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(double annual_rate) {
                    this.annual_rate = annual_rate;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * One vehicle of the order: four label strings, a category int that reads 0 when
             * unset, two identifiers and a cover image URL. Each has a plain get/set with no
             * checks.
             */
            public static class VehicleInfoBean {

                private String type_id;
                private String vehicle_label_one;
                private String vehicle_label_three;
                private String vehicle_label_two;
                private String vehicle_label_four;
                private int category;
                private String vehicle_id;
                private String order_id;
                private String cover_img_url;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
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
            }
        }
    }
}

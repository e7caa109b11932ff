/*
 * Holds a nested tree of mutable values with no logic of its own: every method only reads or
 * writes one field. The outer class keeps a status code, a message and a success flag next to a
 * single payload object, and that object wraps one data object. The data object groups several
 * sub-records, some lists and a set of flags and counters. A reader walks the tree downward
 * through getters, and any link that was never set returns null. Every private field has a getter
 * and a setter, while every public field has none and is read or written directly.
 */
package com.example.kagebang_user.bean;

import com.example.kagebang_user.bean.newbean.car.BuyDetailRentInfoBean;
import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance whose object
 * fields are null and whose numbers and flags are zero or false until setters run. equals and
 * hashCode are not overridden, so two instances holding the same values still compare unequal.
 */
public class BuyOrderDetailBean {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from an explicit 0 by
     * reading this field alone.
     */
    private int code;
    /**
     * Stays null until setMsg is called, and any text, including an empty string, is stored
     * unchanged.
     */
    private String msg;
    /**
     * Stored apart from code: nothing here derives one from the other, so any pairing, such as
     * success true with a non-zero code, can be held at once and callers that care must check
     * both.
     */
    private boolean success;
    /**
     * Null until setExtend runs; a chain such as getExtend().getData().getFlowInfo() throws
     * NullPointerException at the first link that was never set, so each step needs a null check.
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

    /**
     * Returns the held object itself, not a copy, so changes made through the returned ExtendBean
     * are visible through this instance too.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * Replaces the whole payload subtree in one step; passing null is accepted and makes later
     * getExtend calls return null.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Static, so it can be created without an outer BuyOrderDetailBean; it exists only to hold one
     * DataBean reference.
     */
    public static class ExtendBean {

        /**
         * Null until setData runs; no default DataBean is created, so readers must handle a
         * present ExtendBean with no data.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Mixes two access styles: seven private sub-record fields reached through getters and
         * setters, and public lists, counters and flags with no accessors, which callers read and
         * assign directly. Nothing in the class links the two groups.
         */
        public static class DataBean {

            /**
             * A single record held apart from the public interveneInfoList below; setting one
             * never fills or clears the other, so both can disagree or one can be null.
             */
            private InterveneInfoBean interveneInfo;
            private RentShopInfoBean rentShopInfo;
            /**
             * Public with no accessor; null until assigned, and null is distinct from an empty
             * list, so callers iterating it must check for null first.
             */
            public List<BuyDetailRentInfoBean> rentInfoList;
            /**
             * A List despite being reached through getBaseInfo; it may be null, empty or hold
             * several BaseInfoBean elements, and nothing here limits its size.
             */
            private List<BaseInfoBean> baseInfo;
            /**
             * This and the next three sub-records start as null and are set independently; a
             * DataBean may hold any subset of them.
             */
            private HandOverInfoBean handOverInfo;
            private FlowInfoBean flowInfo;
            private AppointmentInfoBean appointmentInfo;
            private SignPaymentInfoBean signPaymentInfo;
            /**
             * Public list with its own element type from the orderdetail package; unrelated to the
             * private interveneInfo record above.
             */
            public List<InterveneInfoDatilBean> interveneInfoList;
            /**
             * Public int that reads 0 both when never assigned and when assigned 0.
             */
            public int rentBreak;

            /**
             * These four public lists share one element type but are separate references: filling
             * one leaves the others null. Nothing stops two of them being assigned the same List
             * instance, in which case a change to one shows in both.
             */
            public List<ExtensionAppointInfoBean> extensionLendingInfo;
            public List<ExtensionAppointInfoBean> extensionAppointInfo;
            public List<ExtensionAppointInfoBean> extensionPayInfo;
            public List<ExtensionAppointInfoBean> extensionTransferInfo;

            /**
             * All seven public booleans default to false, so a flag that was never assigned reads
             * the same as one explicitly set to false.
             */
            public boolean deadlineFlag;
            public boolean paymentDeadlineFlag;
            public boolean applyExtensionAppoint;
            public boolean applyExtensionPay;
            public boolean handlerExtensionAppoint;
            public boolean handlerExtensionLending;
            public boolean handlerExtensionTransfer;


            /**
             * Returns the stored reference as is; null when no record was set.
             */
            public InterveneInfoBean getInterveneInfo() {
                return interveneInfo;
            }

            public void setInterveneInfo(InterveneInfoBean interveneInfo) {
                this.interveneInfo = interveneInfo;
            }

            public RentShopInfoBean getRentShopInfo() {
                return rentShopInfo;
            }

            public void setRentShopInfo(RentShopInfoBean rentShopInfo) {
                this.rentShopInfo = rentShopInfo;
            }

            /**
             * Returns the held list itself, so adding or removing elements through the result
             * changes what this DataBean holds.
             */
            public List<BaseInfoBean> getBaseInfo() {
                return baseInfo;
            }

            /**
             * Keeps the caller's list reference without copying it, so later changes the caller
             * makes to that list are seen here too.
             */
            public void setBaseInfo(List<BaseInfoBean> baseInfo) {
                this.baseInfo = baseInfo;
            }

            public HandOverInfoBean getHandOverInfo() {
                return handOverInfo;
            }

            public void setHandOverInfo(HandOverInfoBean handOverInfo) {
                this.handOverInfo = handOverInfo;
            }

            public FlowInfoBean getFlowInfo() {
                return flowInfo;
            }

            public void setFlowInfo(FlowInfoBean flowInfo) {
                this.flowInfo = flowInfo;
            }

            public AppointmentInfoBean getAppointmentInfo() {
                return appointmentInfo;
            }

            public void setAppointmentInfo(AppointmentInfoBean appointmentInfo) {
                this.appointmentInfo = appointmentInfo;
            }

            public SignPaymentInfoBean getSignPaymentInfo() {
                return signPaymentInfo;
            }

            public void setSignPaymentInfo(SignPaymentInfoBean signPaymentInfo) {
                this.signPaymentInfo = signPaymentInfo;
            }

            /**
             * Five private fields with accessors plus one public String; the int and String fields
             * are independent and nothing here checks that they agree.
             */
            public static class InterveneInfoBean {

                private String deal_desp;
                private String platform_deal_time;
                private String deal_result;
                /**
                 * Kept apart from the String deal_result above; setting one does not update the
                 * other.
                 */
                private int deal_result_category;
                /**
                 * Defaults to 0 until set, which is the same value an explicit 0 gives.
                 */
                private int intervene_flag;

                /**
                 * Public with no accessor; held as one String, and this class does no splitting or
                 * checking of its content.
                 */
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
             * Has two public fields, shop_id and reject_rent_reason, and twenty private fields
             * that each have a getter and a setter; accessor order in the source does not follow
             * field order.
             */
            public static class RentShopInfoBean {
                /**
                 * Public with no accessor; a separate field from the shop_id in
                 * AppointmentInfoBean, so setting one never changes the other.
                 */
                public String shop_id;
                private String shop_name;
                /**
                 * Stored as a String, so any text passes through unchanged; code that needs a
                 * number must parse it and handle null, empty or non-numeric values itself.
                 */
                private String score;
                private String shop_cover_url;
                private String shop_service_name;
                private String shop_service_name_avatar;
                private String shop_mobile;
                private String rent_id;
                private String rent_contract_url;
                /**
                 * This long and dif_second below are stored exactly as set; nothing here reads a
                 * clock, so their values stay fixed until a setter changes them.
                 */
                private long oper_deadline_dif_second;
                /**
                 * Each sub-record that has a dif_second field holds its own copy, so this value is
                 * independent of the ones in HandOverInfoBean, AppointmentInfoBean and
                 * SignPaymentInfoBean.
                 */
                private long dif_second;
                /**
                 * Independent of the contract_no in SignPaymentInfoBean; the two can hold
                 * different values.
                 */
                private String contract_no;
                private int rent_flag;
                /**
                 * Like the other time-named fields, a plain String with no parsing or format
                 * check.
                 */
                private String lending_deadline_time;

                /**
                 * Public with no accessor; null until assigned directly.
                 */
                public String reject_rent_reason;
                private String initiation_time;
                private String seller_approve_time;
                private String platform_approve_time;
                /**
                 * An int status that defaults to 0, sitting next to the int rent_flag above; the
                 * two are unrelated as far as this class goes.
                 */
                private int rent_status;
                private String shop_address;
                private int deal_number;
                /**
                 * A double, so fractional amounts are held as binary floating point; formatting
                 * for display is left to the caller.
                 */
                private double deal_amount;

                public int getRent_flag() {
                    return rent_flag;
                }

                public void setRent_flag(int rent_flag) {
                    this.rent_flag = rent_flag;
                }

                public String getLending_deadline_time() {
                    return lending_deadline_time;
                }

                public void setLending_deadline_time(String lending_deadline_time) {
                    this.lending_deadline_time = lending_deadline_time;
                }

                /**
                 * Its setter appears further down in this class; the order of methods in the
                 * source has no effect on behavior.
                 */
                public long getOper_deadline_dif_second() {
                    return oper_deadline_dif_second;
                }

                public String getContract_no() {
                    return contract_no;
                }

                public void setContract_no(String contract_no) {
                    this.contract_no = contract_no;
                }

                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                public void setOper_deadline_dif_second(long oper_deadline_dif_second) {
                    this.oper_deadline_dif_second = oper_deadline_dif_second;
                }

                public String getRent_contract_url() {
                    return rent_contract_url;
                }

                public void setRent_contract_url(String rent_contract_url) {
                    this.rent_contract_url = rent_contract_url;
                }

                public String getRent_id() {
                    return rent_id;
                }

                public void setRent_id(String rent_id) {
                    this.rent_id = rent_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getShop_cover_url() {
                    return shop_cover_url;
                }

                public void setShop_cover_url(String shop_cover_url) {
                    this.shop_cover_url = shop_cover_url;
                }

                public String getShop_service_name() {
                    return shop_service_name;
                }

                public void setShop_service_name(String shop_service_name) {
                    this.shop_service_name = shop_service_name;
                }

                public String getShop_mobile() {
                    return shop_mobile;
                }

                public void setShop_mobile(String shop_mobile) {
                    this.shop_mobile = shop_mobile;
                }

                public String getShop_service_name_avatar() {
                    return shop_service_name_avatar;
                }

                public void setShop_service_name_avatar(String shop_service_name_avatar) {
                    this.shop_service_name_avatar = shop_service_name_avatar;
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

                public int getRent_status() {
                    return rent_status;
                }

                public void setRent_status(int rent_status) {
                    this.rent_status = rent_status;
                }

                public String getShop_address() {
                    return shop_address;
                }

                public void setShop_address(String shop_address) {
                    this.shop_address = shop_address;
                }

                public int getDeal_number() {
                    return deal_number;
                }

                public void setDeal_number(int deal_number) {
                    this.deal_number = deal_number;
                }

                public double getDeal_amount() {
                    return deal_amount;
                }

                public void setDeal_amount(double deal_amount) {
                    this.deal_amount = deal_amount;
                }
            }

            /**
             * Statuses here are ints, except order_status, which is a String; two fields are
             * public and have no accessors.
             */
            public static class HandOverInfoBean {

                /**
                 * This status and the next one default to 0 and are set independently of each
                 * other and of flow_status.
                 */
                private int extension_transfer_status;
                private int seller_break_status;
                /**
                 * An int here, while the extension-day fields in AppointmentInfoBean and the
                 * lending-day field in SignPaymentInfoBean are Strings, so code handling several
                 * of them needs a per-field conversion.
                 */
                private int extension_transfer_days;
                private String extension_transfer_apply_time;
                private String extension_transfer_approve_time;
                private int flow_status;
                /**
                 * This field and the next are public with no accessors; they are null until
                 * assigned directly.
                 */
                public String submit_transfer_voucher_time;
                public String transfer_approve_time;
                private int node_status;
                private String vehicle_deadline_time;
                private String transfer_voucher_img_url;
                private String vehicle_delivery_time;
                /**
                 * Unlike flow_status and node_status, this is a String, so comparisons must use
                 * equals and must allow for null rather than testing against a number.
                 */
                private String order_status;
                /**
                 * Its own copy, separate from every other dif_second field in the tree.
                 */
                private long dif_second;

                public int getExtension_transfer_status() {
                    return extension_transfer_status;
                }

                public void setExtension_transfer_status(int extension_transfer_status) {
                    this.extension_transfer_status = extension_transfer_status;
                }

                public int getSeller_break_status() {
                    return seller_break_status;
                }

                public void setSeller_break_status(int seller_break_status) {
                    this.seller_break_status = seller_break_status;
                }

                public int getExtension_transfer_days() {
                    return extension_transfer_days;
                }

                public void setExtension_transfer_days(int extension_transfer_days) {
                    this.extension_transfer_days = extension_transfer_days;
                }

                public String getExtension_transfer_apply_time() {
                    return extension_transfer_apply_time;
                }

                public void setExtension_transfer_apply_time(String extension_transfer_apply_time) {
                    this.extension_transfer_apply_time = extension_transfer_apply_time;
                }

                public String getExtension_transfer_approve_time() {
                    return extension_transfer_approve_time;
                }

                public void setExtension_transfer_approve_time(String extension_transfer_approve_time) {
                    this.extension_transfer_approve_time = extension_transfer_approve_time;
                }

                public String getVehicle_delivery_time() {
                    return vehicle_delivery_time;
                }

                public void setVehicle_delivery_time(String vehicle_delivery_time) {
                    this.vehicle_delivery_time = vehicle_delivery_time;
                }

                public String getVehicle_deadline_time() {
                    return vehicle_deadline_time;
                }

                public void setVehicle_deadline_time(String vehicle_deadline_time) {
                    this.vehicle_deadline_time = vehicle_deadline_time;
                }

                public String getTransfer_voucher_img_url() {
                    return transfer_voucher_img_url;
                }

                public void setTransfer_voucher_img_url(String transfer_voucher_img_url) {
                    this.transfer_voucher_img_url = transfer_voucher_img_url;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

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

                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }
            }

            /**
             * Four private String fields, each with a getter and a setter; no public fields and no
             * numeric values.
             */
            public static class FlowInfoBean {
                /**
                 * Not the same field as node_desp in AppointmentInfoBean; the two are set and read
                 * separately.
                 */
                private String node_desp;
                private String node_oper_time;
                private String flow_desp;
                /**
                 * A String held separately from the int flow_status fields in the other
                 * sub-records; nothing here keeps the text and the numbers in step.
                 */
                private String flow_status_cn;

                public String getFlow_status_cn() {
                    return flow_status_cn;
                }

                public void setFlow_status_cn(String flow_status_cn) {
                    this.flow_status_cn = flow_status_cn;
                }

                public String getNode_desp() {
                    return node_desp;
                }

                public void setNode_desp(String node_desp) {
                    this.node_desp = node_desp;
                }

                public String getNode_oper_time() {
                    return node_oper_time;
                }

                public void setNode_oper_time(String node_oper_time) {
                    this.node_oper_time = node_oper_time;
                }

                public String getFlow_desp() {
                    return flow_desp;
                }

                public void setFlow_desp(String flow_desp) {
                    this.flow_desp = flow_desp;
                }
            }

            /**
             * Used as the element type of the baseInfo list, so one DataBean may hold several of
             * these, each with its own values.
             */
            public static class BaseInfoBean {
                private String vehicle_id;
                private String order_id;
                private String cover_img_url;
                /**
                 * Defaults to 0 when never set, the same as an explicit 0.
                 */
                private int category;
                /**
                 * The four label fields are independent Strings, each may be null, and the order
                 * they are declared in differs from their names' order.
                 */
                private String vehicle_label_one;
                private String vehicle_label_three;
                private String vehicle_label_two;
                private String vehicle_label_four;
                /**
                 * An int counter defaulting to 0; held apart from type_id, which is a String.
                 */
                private int vehicle_number;
                private String type_id;

                public int getVehicle_number() {
                    return vehicle_number;
                }

                public void setVehicle_number(int vehicle_number) {
                    this.vehicle_number = vehicle_number;
                }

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

            /**
             * The largest sub-record: private fields with accessors mixed with many public Strings
             * and one public int that have none. Several values appear both as a String and as a
             * long with a similar name, stored separately.
             */
            public static class AppointmentInfoBean {

                /**
                 * Private with accessors; each image-url field in the tree is a single String with
                 * no splitting or checks.
                 */
                private String break_contract_img_url;
                /**
                 * Public with no accessor; null until assigned directly.
                 */
                public String reject_appoint_reason;
                private String buyer_cancel_appointment_time;
                private String sales_submit_time;
                private String submit_car_voucher_time;
                /**
                 * Time-named fields in this class are Strings stored as given, with no parsing,
                 * ordering check or time-zone handling.
                 */
                private String appoint_start_time;
                /**
                 * Paired by name with the long buyer_oper_deadline_second; the two are separate
                 * fields and setting one leaves the other unchanged.
                 */
                private String buyer_oper_deadline_time;
                private String submit_cancel_apply_time;
                private String appointment_time;
                private String seller_cancel_appointment_time;
                private String accompany_oper_time;
                /**
                 * loan, monthly_supply and loan_amount are Strings while deposit and annual_rate
                 * are doubles, so arithmetic across them needs parsing first, and a null or
                 * non-numeric String must be handled by the caller.
                 */
                private String loan;
                private String monthly_supply;
                private String approve_accompany_time;
                private String pay_type;
                /**
                 * A long stored as set; no computation happens in this class.
                 */
                private long submit_car_voucher_deadline_time_second;
                private String appoint_accept_deadline_time;
                private String loan_amount;
                /**
                 * A double that defaults to 0.0 when never set, so an absent value reads as zero.
                 */
                private double deposit;
                private String reject_appoint_time;
                private String node_desp;
                /**
                 * An int defaulting to 0, the same value an explicit 0 gives.
                 */
                private int staging_number;
                private int appointment_days;
                private String car_voucher_img_url;
                /**
                 * One of several long second-valued fields here; each is independent of the String
                 * time fields.
                 */
                private long buyer_oper_deadline_second;
                private String cancel_order_time;
                private String appointment_address;
                /**
                 * A String rather than a boolean, so any text may be held; callers must compare
                 * its content themselves.
                 */
                private String auto_reject_appointment;
                private String appoint_accept_time;
                /**
                 * Public with no accessor, unlike most time-named fields in this class.
                 */
                public String buyer_extension_appoint_apply_time;
                private double annual_rate;
                private String submit_time;
                private int flow_status;
                /**
                 * An int that defaults to 0, so an unset value reads the same as an explicit 0.
                 */
                private int appointment_overdue_flag;
                private String seller_oper_deadline_time;
                private int node_status;
                /**
                 * A String, while node_status and flow_status beside it are ints; comparisons must
                 * use equals and allow for null.
                 */
                private String moduler_status;
                private long seller_oper_deadline_second;
                private long dif_second;
                /**
                 * The only public int in this class; it reads 0 until assigned.
                 */
                public int qr_code_status;
                /**
                 * These public scan-time fields and the two position fields below are Strings held
                 * as given, with no accessors.
                 */
                public String buyer_scan_time;
                public String seller_scan_time;

                public String buyer_position;
                public String seller_position;

                /**
                 * Extension-day counts here are Strings, unlike the int extension_transfer_days
                 * and extension_pay_days elsewhere in the tree.
                 */
                public String buyer_extension_appoint_days;
                public String seller_extension_appoint_days;
                /**
                 * Both extension statuses are Strings here, while extension_transfer_status and
                 * extension_pay_status in the other sub-records are ints.
                 */
                public String buyer_extension_appoint_status;
                public String seller_extension_appoint_status;
                public String buyer_extension_appoint_approve_time;
                public String seller_extension_appoint_apply_time;
                public String seller_extension_appoint_approve_time;
                /**
                 * Public and separate from the shop_id in RentShopInfoBean.
                 */
                public String shop_id;

                public String getAuto_reject_appointment() {
                    return auto_reject_appointment;
                }

                public void setAuto_reject_appointment(String auto_reject_appointment) {
                    this.auto_reject_appointment = auto_reject_appointment;
                }

                public long getSubmit_car_voucher_deadline_time_second() {
                    return submit_car_voucher_deadline_time_second;
                }

                public void setSubmit_car_voucher_deadline_time_second(long submit_car_voucher_deadline_time_second) {
                    this.submit_car_voucher_deadline_time_second = submit_car_voucher_deadline_time_second;
                }

                public int getAppointment_overdue_flag() {
                    return appointment_overdue_flag;
                }

                public void setAppointment_overdue_flag(int appointment_overdue_flag) {
                    this.appointment_overdue_flag = appointment_overdue_flag;
                }

                /**
                 * Reads a field declared further down; Java allows members in any order, so this
                 * compiles and behaves the same.
                 */
                public long getAppointment_time_second() {
                    return appointment_time_second;
                }

                public void setAppointment_time_second(long appointment_time_second) {
                    this.appointment_time_second = appointment_time_second;
                }

                /**
                 * Declared after its accessors; it still defaults to 0 like any other long field.
                 */
                private long appointment_time_second;

                /**
                 * Returns the long seller deadline, held separately from
                 * seller_oper_deadline_time.
                 */
                public long getSeller_oper_deadline_second() {
                    return seller_oper_deadline_second;
                }

                public void setSeller_oper_deadline_second(long seller_oper_deadline_second) {
                    this.seller_oper_deadline_second = seller_oper_deadline_second;
                }

                public String getSeller_oper_deadline_time() {
                    return seller_oper_deadline_time;
                }

                public void setSeller_oper_deadline_time(String seller_oper_deadline_time) {
                    this.seller_oper_deadline_time = seller_oper_deadline_time;
                }

                public String getBuyer_oper_deadline_time() {
                    return buyer_oper_deadline_time;
                }

                public void setBuyer_oper_deadline_time(String buyer_oper_deadline_time) {
                    this.buyer_oper_deadline_time = buyer_oper_deadline_time;
                }

                public int getAppointment_days() {
                    return appointment_days;
                }

                public void setAppointment_days(int appointment_days) {
                    this.appointment_days = appointment_days;
                }

                public String getNode_desp() {
                    return node_desp;
                }

                public void setNode_desp(String node_desp) {
                    this.node_desp = node_desp;
                }


                public String getAccompany_oper_time() {
                    return accompany_oper_time;
                }

                public void setAccompany_oper_time(String accompany_oper_time) {
                    this.accompany_oper_time = accompany_oper_time;
                }

                public String getReject_appoint_time() {
                    return reject_appoint_time;
                }

                public void setReject_appoint_time(String reject_appoint_time) {
                    this.reject_appoint_time = reject_appoint_time;
                }

                public String getMonthly_supply() {
                    return monthly_supply;
                }

                public void setMonthly_supply(String monthly_supply) {
                    this.monthly_supply = monthly_supply;
                }

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                /**
                 * Returns this record's own dif_second, never one from another sub-record.
                 */
                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                public String getCancel_order_time() {
                    return cancel_order_time;
                }

                public void setCancel_order_time(String cancel_order_time) {
                    this.cancel_order_time = cancel_order_time;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getApprove_accompany_time() {
                    return approve_accompany_time;
                }

                public void setApprove_accompany_time(String approve_accompany_time) {
                    this.approve_accompany_time = approve_accompany_time;
                }

                public String getAppoint_start_time() {
                    return appoint_start_time;
                }

                public void setAppoint_start_time(String appoint_start_time) {
                    this.appoint_start_time = appoint_start_time;
                }

                public String getAppointment_time() {
                    return appointment_time;
                }

                public void setAppointment_time(String appointment_time) {
                    this.appointment_time = appointment_time;
                }

                /**
                 * Returns a String, so callers must test it with equals and allow for null.
                 */
                public String getModuler_status() {
                    return moduler_status;
                }

                public void setModuler_status(String moduler_status) {
                    this.moduler_status = moduler_status;
                }

                public int getNode_status() {
                    return node_status;
                }

                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }

                public String getAppoint_accept_deadline_time() {
                    return appoint_accept_deadline_time;
                }

                public void setAppoint_accept_deadline_time(String appoint_accept_deadline_time) {
                    this.appoint_accept_deadline_time = appoint_accept_deadline_time;
                }

                public String getSeller_cancel_appointment_time() {
                    return seller_cancel_appointment_time;
                }

                public void setSeller_cancel_appointment_time(String seller_cancel_appointment_time) {
                    this.seller_cancel_appointment_time = seller_cancel_appointment_time;
                }

                public String getBuyer_cancel_appointment_time() {
                    return buyer_cancel_appointment_time;
                }

                public void setBuyer_cancel_appointment_time(String buyer_cancel_appointment_time) {
                    this.buyer_cancel_appointment_time = buyer_cancel_appointment_time;
                }

                public String getAppoint_accept_time() {
                    return appoint_accept_time;
                }

                public void setAppoint_accept_time(String appoint_accept_time) {
                    this.appoint_accept_time = appoint_accept_time;
                }


                public String getSubmit_time() {
                    return submit_time;
                }

                public void setSubmit_time(String submit_time) {
                    this.submit_time = submit_time;
                }

                public String getAppointment_address() {
                    return appointment_address;
                }

                public void setAppointment_address(String appointment_address) {
                    this.appointment_address = appointment_address;
                }


                public String getLoan_amount() {
                    return loan_amount;
                }

                public void setLoan_amount(String loan_amount) {
                    this.loan_amount = loan_amount;
                }

                public String getLoan() {
                    return loan;
                }

                public void setLoan(String loan) {
                    this.loan = loan;
                }

                public int getStaging_number() {
                    return staging_number;
                }

                public void setStaging_number(int staging_number) {
                    this.staging_number = staging_number;
                }


                public String getCar_voucher_img_url() {
                    return car_voucher_img_url;
                }

                public void setCar_voucher_img_url(String car_voucher_img_url) {
                    this.car_voucher_img_url = car_voucher_img_url;
                }

                /**
                 * Returns 0.0 when deposit was never set, the same as an explicit zero.
                 */
                public double getDeposit() {
                    return deposit;
                }

                public void setDeposit(double deposit) {
                    this.deposit = deposit;
                }



                public String getSubmit_cancel_apply_time() {
                    return submit_cancel_apply_time;
                }

                public void setSubmit_cancel_apply_time(String submit_cancel_apply_time) {
                    this.submit_cancel_apply_time = submit_cancel_apply_time;
                }

                public String getSubmit_car_voucher_time() {
                    return submit_car_voucher_time;
                }

                public void setSubmit_car_voucher_time(String submit_car_voucher_time) {
                    this.submit_car_voucher_time = submit_car_voucher_time;
                }

                public long getBuyer_oper_deadline_second() {
                    return buyer_oper_deadline_second;
                }

                public void setBuyer_oper_deadline_second(long buyer_oper_deadline_second) {
                    this.buyer_oper_deadline_second = buyer_oper_deadline_second;
                }

                public String getSales_submit_time() {
                    return sales_submit_time;
                }

                public void setSales_submit_time(String sales_submit_time) {
                    this.sales_submit_time = sales_submit_time;
                }

                /**
                 * Returns the rate as a double exactly as stored; no scaling or rounding happens
                 * here.
                 */
                public double getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(double annual_rate) {
                    this.annual_rate = annual_rate;
                }


                public String getBreak_contract_img_url() {
                    return break_contract_img_url;
                }

                public void setBreak_contract_img_url(String break_contract_img_url) {
                    this.break_contract_img_url = break_contract_img_url;
                }

            }

            /**
             * Private fields mostly with accessors, plus four public String fields with none.
             * Amounts appear both as doubles and as Strings with similar names, with nothing
             * keeping them consistent.
             */
            public static class SignPaymentInfoBean {

                /**
                 * An int counter defaulting to 0; vehicle_delivery_number below is a separate
                 * counter.
                 */
                private int payment_number;
                /**
                 * This and the other long fields ending in _second are stored as set, with no
                 * clock reading or countdown inside the class.
                 */
                private long contract_deadline_second;
                private String rent_contract_sign_time;
                /**
                 * A String kept beside the double payable_amount; setting either leaves the other
                 * unchanged.
                 */
                private String payable_amount_cap;
                private long contract_initiate_deadline_second;
                private String contract_url;
                private String cancel_contract_time;
                private String contract_signing_time;
                private String contract_reject_time;
                /**
                 * account_number, account_name and account_bank are plain Strings with no format
                 * check.
                 */
                private String account_number;
                private int vehicle_delivery_number;
                private String contract_start_time;
                private String payment_voucher_img_url;
                private String rent_contract_buyer_sign_time;
                private String submit_payment_voucher_time;
                private double payable_amount;
                /**
                 * The first-party and second-party longs are separate values; nothing here orders
                 * or compares them.
                 */
                private long first_party_deadline_second;
                private long second_party_deadline_second;
                /**
                 * A String, while payable_amount and transaction_amount are doubles, so sums
                 * across them need parsing first.
                 */
                private String earnest_money;
                /**
                 * earnest_status, extension_pay_status, buyer_break_status, flow_status and
                 * node_status are ints that default to 0.
                 */
                private int earnest_status;
                private int extension_pay_status;
                /**
                 * Separate from the contract_no in RentShopInfoBean; the two can differ.
                 */
                private String contract_no;
                private int flow_status;
                private String account_name;
                private int buyer_break_status;
                /**
                 * A String, unlike the int statuses around it, and independent of the
                 * moduler_status in AppointmentInfoBean.
                 */
                private String moduler_status;
                private String earnest_approve_reason;
                private String payment_deadline;
                private String transaction_amount_cap;
                private String payment_time;
                /**
                 * An int, unlike the String extension_lending_days declared below.
                 */
                private int extension_pay_days;
                private String extension_pay_apply_time;
                private String earnest_time;
                private String earnest_approve_time;
                private String earnest_voucher_img_url;
                private String account_bank;
                /**
                 * A double held separately from transaction_amount_cap, which is a String.
                 */
                private double transaction_amount;
                private int node_status;
                /**
                 * This record's own copy, unrelated to the dif_second fields in the other
                 * sub-records.
                 */
                private long dif_second;
                /**
                 * This field, the next one and payment_approve_time are public with no accessors
                 * and must be read directly; extension_pay_approve_time, declared among them, is
                 * private with accessors.
                 */
                public String extension_lending_apply_time;
                public String extension_lending_approve_time;
                private String extension_pay_approve_time;
                public String payment_approve_time;

                /**
                 * Public String with no accessor; it holds text rather than an int, so a caller
                 * wanting a number must parse it.
                 */
                public String extension_lending_days;

                /**
                 * Returns the buyer-sign time String, which is separate from
                 * rent_contract_sign_time just below.
                 */
                public String getRent_contract_buyer_sign_time() {
                    return rent_contract_buyer_sign_time;
                }

                public void setRent_contract_buyer_sign_time(String rent_contract_buyer_sign_time) {
                    this.rent_contract_buyer_sign_time = rent_contract_buyer_sign_time;
                }

                public String getRent_contract_sign_time() {
                    return rent_contract_sign_time;
                }

                public void setRent_contract_sign_time(String rent_contract_sign_time) {
                    this.rent_contract_sign_time = rent_contract_sign_time;
                }

                public int getExtension_pay_status() {
                    return extension_pay_status;
                }

                public void setExtension_pay_status(int extension_pay_status) {
                    this.extension_pay_status = extension_pay_status;
                }


                public String getAccount_name() {
                    return account_name;
                }

                public void setAccount_name(String account_name) {
                    this.account_name = account_name;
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


                public String getContract_no() {
                    return contract_no;
                }

                public void setContract_no(String contract_no) {
                    this.contract_no = contract_no;
                }


                public long getContract_initiate_deadline_second() {
                    return contract_initiate_deadline_second;
                }

                public void setContract_initiate_deadline_second(long contract_initiate_deadline_second) {
                    this.contract_initiate_deadline_second = contract_initiate_deadline_second;
                }

                public int getBuyer_break_status() {
                    return buyer_break_status;
                }

                public void setBuyer_break_status(int buyer_break_status) {
                    this.buyer_break_status = buyer_break_status;
                }

                public int getExtension_pay_days() {
                    return extension_pay_days;
                }

                public void setExtension_pay_days(int extension_pay_days) {
                    this.extension_pay_days = extension_pay_days;
                }

                public String getExtension_pay_apply_time() {
                    return extension_pay_apply_time;
                }

                public void setExtension_pay_apply_time(String extension_pay_apply_time) {
                    this.extension_pay_apply_time = extension_pay_apply_time;
                }

                public String getExtension_pay_approve_time() {
                    return extension_pay_approve_time;
                }

                public void setExtension_pay_approve_time(String extension_pay_approve_time) {
                    this.extension_pay_approve_time = extension_pay_approve_time;
                }

                public String getPayable_amount_cap() {
                    return payable_amount_cap;
                }

                public void setPayable_amount_cap(String payable_amount_cap) {
                    this.payable_amount_cap = payable_amount_cap;
                }

                /**
                 * Returns the double as stored, 0.0 when never set; it is not derived from
                 * payable_amount_cap.
                 */
                public double getPayable_amount() {
                    return payable_amount;
                }

                public void setPayable_amount(double payable_amount) {
                    this.payable_amount = payable_amount;
                }

                public String getEarnest_money() {
                    return earnest_money;
                }

                public void setEarnest_money(String earnest_money) {
                    this.earnest_money = earnest_money;
                }

                public String getEarnest_voucher_img_url() {
                    return earnest_voucher_img_url;
                }

                public void setEarnest_voucher_img_url(String earnest_voucher_img_url) {
                    this.earnest_voucher_img_url = earnest_voucher_img_url;
                }

                public String getEarnest_time() {
                    return earnest_time;
                }

                public void setEarnest_time(String earnest_time) {
                    this.earnest_time = earnest_time;
                }

                public String getEarnest_approve_time() {
                    return earnest_approve_time;
                }

                public void setEarnest_approve_time(String earnest_approve_time) {
                    this.earnest_approve_time = earnest_approve_time;
                }

                public int getEarnest_status() {
                    return earnest_status;
                }

                public void setEarnest_status(int earnest_status) {
                    this.earnest_status = earnest_status;
                }

                public String getEarnest_approve_reason() {
                    return earnest_approve_reason;
                }

                public void setEarnest_approve_reason(String earnest_approve_reason) {
                    this.earnest_approve_reason = earnest_approve_reason;
                }

                public String getModuler_status() {
                    return moduler_status;
                }

                public void setModuler_status(String moduler_status) {
                    this.moduler_status = moduler_status;
                }



                public double getTransaction_amount() {
                    return transaction_amount;
                }

                public void setTransaction_amount(double transaction_amount) {
                    this.transaction_amount = transaction_amount;
                }

                /**
                 * Returns the String form kept beside transaction_amount; the two are never
                 * synchronized here.
                 */
                public String getTransaction_amount_cap() {
                    return transaction_amount_cap;
                }

                public void setTransaction_amount_cap(String transaction_amount_cap) {
                    this.transaction_amount_cap = transaction_amount_cap;
                }

                public int getPayment_number() {
                    return payment_number;
                }

                public void setPayment_number(int payment_number) {
                    this.payment_number = payment_number;
                }

                public String getSubmit_payment_voucher_time() {
                    return submit_payment_voucher_time;
                }

                public void setSubmit_payment_voucher_time(String submit_payment_voucher_time) {
                    this.submit_payment_voucher_time = submit_payment_voucher_time;
                }

                public int getVehicle_delivery_number() {
                    return vehicle_delivery_number;
                }

                public void setVehicle_delivery_number(int vehicle_delivery_number) {
                    this.vehicle_delivery_number = vehicle_delivery_number;
                }

                public String getContract_start_time() {
                    return contract_start_time;
                }

                public void setContract_start_time(String contract_start_time) {
                    this.contract_start_time = contract_start_time;
                }

                public String getPayment_time() {
                    return payment_time;
                }

                public void setPayment_time(String payment_time) {
                    this.payment_time = payment_time;
                }

                public String getPayment_deadline() {
                    return payment_deadline;
                }

                public void setPayment_deadline(String payment_deadline) {
                    this.payment_deadline = payment_deadline;
                }

                public String getPayment_voucher_img_url() {
                    return payment_voucher_img_url;
                }

                public void setPayment_voucher_img_url(String payment_voucher_img_url) {
                    this.payment_voucher_img_url = payment_voucher_img_url;
                }

                public String getContract_url() {
                    return contract_url;
                }

                public void setContract_url(String contract_url) {
                    this.contract_url = contract_url;
                }

                public String getCancel_contract_time() {
                    return cancel_contract_time;
                }

                public void setCancel_contract_time(String cancel_contract_time) {
                    this.cancel_contract_time = cancel_contract_time;
                }

                public String getContract_signing_time() {
                    return contract_signing_time;
                }

                public void setContract_signing_time(String contract_signing_time) {
                    this.contract_signing_time = contract_signing_time;
                }

                public String getContract_reject_time() {
                    return contract_reject_time;
                }

                public void setContract_reject_time(String contract_reject_time) {
                    this.contract_reject_time = contract_reject_time;
                }

                /**
                 * Returns this record's dif_second, which no other sub-record's setter affects.
                 */
                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                public String getAccount_bank() {
                    return account_bank;
                }

                public void setAccount_bank(String account_bank) {
                    this.account_bank = account_bank;
                }

                public String getAccount_number() {
                    return account_number;
                }

                public void setAccount_number(String account_number) {
                    this.account_number = account_number;
                }

                public long getContract_deadline_second() {
                    return contract_deadline_second;
                }

                public void setContract_deadline_second(long contract_deadline_second) {
                    this.contract_deadline_second = contract_deadline_second;
                }

                /**
                 * Returns 0 when never set, the same result as an explicit 0.
                 */
                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                /**
                 * Like flow_status, an int that cannot show whether it was ever set.
                 */
                public int getNode_status() {
                    return node_status;
                }

                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }
            }
        }
    }
}

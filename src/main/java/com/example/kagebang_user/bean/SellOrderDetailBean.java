/*
 * Holds one sell-order detail as a tree of plain mutable objects: the outer class carries code,
 * msg and success plus an ExtendBean, whose DataBean groups six single info objects, a list of
 * BaseInfoBean, six other lists and seven boolean flags. No method computes anything: each getter
 * returns its field and each setter stores its argument unchanged, with no validation, copying or
 * null checks. Data goes in through the setters or by direct writes to the public fields, and
 * comes out the same way, so a reader walks getExtend(), then getData(), then one of the info
 * getters. No call order is enforced, and any level of the tree stays null until something fills
 * it.
 */
package com.example.kagebang_user.bean;

import com.example.kagebang_user.bean.orderdetail.ExtensionAppointInfoBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;

import java.util.List;

/**
 * Top-level holder with three status fields and one nested ExtendBean. It declares no constructor,
 * so Java supplies a public no-argument one that leaves every field at its default until a setter
 * or other code fills it.
 */
public class SellOrderDetailBean {

    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from a value that was never
     * written; no setter or getter here marks presence.
     */
    private int code;
    private String msg;
    /**
     * Stored independently of code: setSuccess never looks at code and setCode never changes
     * success, so the two can disagree (for example code 0 with success true, or the reverse) and
     * callers must decide which one to trust.
     */
    private boolean success;
    /**
     * Null until setExtend runs, so the chain getExtend().getData() throws NullPointerException on
     * a fresh instance; every step of the chain needs its own null check.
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
     * Returns the same ExtendBean instance that is stored, not a copy, so changes made through the
     * returned object are visible through this bean as well.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * SellOrderDetailBean.ExtendBean(); its only state is the single DataBean reference.
     */
    public static class ExtendBean {

        /**
         * Starts as null; getData returns null until setData stores something, and setData(null)
         * clears it again.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Main payload of the order detail. It mixes two access styles: private fields reached
         * through getters and setters, and public fields (the lists and boolean flags) that
         * callers read and write directly because they have no accessors. Both kinds start at Java
         * defaults: null for references and lists, false for booleans.
         */
        public static class DataBean {

            /**
             * Each single info object below is null by default and is replaced by reference when
             * its setter runs; the setter never merges a new object into an old one.
             */
            private SignPaymentInfoBean signPaymentInfo;

            private RentShopInfoBean rentShopInfo;

            private InterveneInfoBean interveneInfo;

            private AppointmentInfoBean appointmentInfo;
            /**
             * Public with no accessor. A null list and an empty list are different states here:
             * code that iterates it without a null check throws NullPointerException when nothing
             * was assigned.
             */
            public List<ExtensionAppointInfoBean> extensionPayInfo;

            /**
             * Private list reached through getBaseInfo and setBaseInfo; the getter hands back the
             * stored list itself, so adding or removing elements through it changes this
             * DataBean's content.
             */
            private List<BaseInfoBean> baseInfo;

            private FlowInfoBean flowInfo;

            private HandOverInfoBean handOverInfo;

            /**
             * List of InterveneInfoDatilBean kept apart from the single interveneInfo object;
             * setting one leaves the other untouched, so the two can hold unrelated content.
             */
            public List<InterveneInfoDatilBean> interveneInfoList;
            /**
             * The seven boolean flags that start here default to false, so a false value is also
             * what callers see when the flag was never written; three use the apply prefix and
             * four the handler prefix.
             */
            public boolean applyExtensionAppoint;
            public boolean applyExtensionPay;
            public boolean applyExtensionTransfer;
            /**
             * Among the handler flags this one covers Lending; the apply group declared above has
             * members only for Appoint, Pay and Transfer.
             */
            public boolean handlerExtensionLending;
            public boolean handlerExtensionAppoint;
            public boolean handlerExtensionPay;
            public boolean handlerExtensionTransfer;
            /**
             * Same element type as extensionPayInfo, extensionLendingInfo and
             * extensionTransferInfo; the lists differ only by the field that holds them, so code
             * must pick the list by field rather than by element type.
             */
            public List<ExtensionAppointInfoBean> extensionAppointInfo;
            /**
             * Plain list of strings; nothing here ties it to the single reject_appoint_reason
             * string in AppointmentInfoBean, so the two can differ.
             */
            public List<String> rejectAppointReasonList;
            public List<ExtensionAppointInfoBean> extensionLendingInfo;
            public List<ExtensionAppointInfoBean> extensionTransferInfo;

            /**
             * Accessors follow a different order from the field declarations; order has no effect
             * on behaviour, since each pair touches only its own field.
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

            public SignPaymentInfoBean getSignPaymentInfo() {
                return signPaymentInfo;
            }

            public void setSignPaymentInfo(SignPaymentInfoBean signPaymentInfo) {
                this.signPaymentInfo = signPaymentInfo;
            }

            public AppointmentInfoBean getAppointmentInfo() {
                return appointmentInfo;
            }

            public void setAppointmentInfo(AppointmentInfoBean appointmentInfo) {
                this.appointmentInfo = appointmentInfo;
            }

            /**
             * Returns the live list reference (or null); callers that need a stable snapshot must
             * copy it themselves, since later edits through any holder of the same list show up
             * here.
             */
            public List<BaseInfoBean> getBaseInfo() {
                return baseInfo;
            }

            /**
             * Stores the given list reference as is, including null; the caller's list and this
             * field share one object afterwards.
             */
            public void setBaseInfo(List<BaseInfoBean> baseInfo) {
                this.baseInfo = baseInfo;
            }

            public FlowInfoBean getFlowInfo() {
                return flowInfo;
            }

            public void setFlowInfo(FlowInfoBean flowInfo) {
                this.flowInfo = flowInfo;
            }

            public HandOverInfoBean getHandOverInfo() {
                return handOverInfo;
            }

            public void setHandOverInfo(HandOverInfoBean handOverInfo) {
                this.handOverInfo = handOverInfo;
            }

            /**
             * Payment, contract and earnest details for the order. Amount-like values come in two
             * forms, some as String and payable_amount as double, and several deadline values are
             * long, so callers must use the right type per field and convert by themselves where
             * they compare or add them.
             */
            public static class SignPaymentInfoBean {
                private String submit_payment_voucher_time;
                /**
                 * Held as text with no parsing, so numeric meaning is up to the reader: "10.50"
                 * and "10.5" are unequal by String.equals even though they parse to the same
                 * number.
                 */
                private String transaction_amount;
                private String earnest_time;
                /**
                 * Int with default 0; this code attaches no meaning to any value, and 0 is also
                 * what a never-set field returns.
                 */
                private int buyer_break_status;
                private String contract_url;
                /**
                 * The long-typed values here have no range check; negative values are stored and
                 * returned unchanged.
                 */
                private long contract_deadline_second;
                private String payable_amount_cap;
                private String payment_time;
                private long contract_initiate_deadline_second;
                /**
                 * Typed String here, while a field with the same name in AppointmentInfoBean is
                 * typed Object, so code that reads both cannot treat them the same way without
                 * converting.
                 */
                private String moduler_status;
                private String transaction_amount_cap;
                /**
                 * Int count with no bounds; setPayment_number accepts negative numbers and zero
                 * equally.
                 */
                private int payment_number;
                private String contract_signing_time;
                private String account_number;
                private String account_name;

                /**
                 * Int status whose values are not interpreted by this class; extension_pay_days
                 * and the two extension_pay time strings sit in their own fields, and nothing
                 * keeps them consistent with this status.
                 */
                private int extension_pay_status;
                private int node_status;
                private int vehicle_delivery_number;
                private String contract_reject_time;
                private String payment_deadline;
                private String contract_start_time;
                private String account_bank;
                private String contract_no;
                private int flow_status;
                private String cancel_contract_time;
                /**
                 * Long here and in RentShopInfoBean and HandOverInfoBean, but int in
                 * AppointmentInfoBean; copying this value into that int needs a cast, and
                 * 2147483648L cast to int wraps to -2147483648.
                 */
                private long dif_second;

                private String payment_voucher_img_url;
                private int extension_pay_days;
                private int earnest_status;
                /**
                 * Double, so it carries binary rounding: storing the sum 0.1 + 0.2 gives
                 * 0.30000000000000004; the text amount fields nearby do not share this behaviour
                 * because they are never converted here.
                 */
                private double payable_amount;
                private String extension_pay_approve_time;
                private String extension_pay_apply_time;
                private String earnest_approve_time;
                private String earnest_money;
                /**
                 * URL and time values in this class are plain strings; no format, scheme or time
                 * zone is checked or applied by this code.
                 */
                private String earnest_voucher_img_url;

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

                /**
                 * Stores any int, including a negative such as -3; nothing here ties the day count
                 * to extension_pay_status.
                 */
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

                /**
                 * Returns 0.0 both when the amount was set to zero and when it was never set.
                 */
                public double getPayable_amount() {
                    return payable_amount;
                }

                public void setPayable_amount(double payable_amount) {
                    this.payable_amount = payable_amount;
                }

                public String getPayable_amount_cap() {
                    return payable_amount_cap;
                }

                public void setPayable_amount_cap(String payable_amount_cap) {
                    this.payable_amount_cap = payable_amount_cap;
                }

                public int getEarnest_status() {
                    return earnest_status;
                }

                public void setEarnest_status(int earnest_status) {
                    this.earnest_status = earnest_status;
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

                /**
                 * Returns the String form; the Object-typed field of the same name in
                 * AppointmentInfoBean needs a cast, while this one does not.
                 */
                public String getModuler_status() {
                    return moduler_status;
                }

                public void setModuler_status(String moduler_status) {
                    this.moduler_status = moduler_status;
                }

                public String getTransaction_amount() {
                    return transaction_amount;
                }

                public void setTransaction_amount(String transaction_amount) {
                    this.transaction_amount = transaction_amount;
                }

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
                 * Long copy of this class's own field; it is not linked to the dif_second fields
                 * in the other nested beans even though they share the name.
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

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                /**
                 * node_status and flow_status are separate ints with no check between them;
                 * setting one never changes the other.
                 */
                public int getNode_status() {
                    return node_status;
                }

                public void setNode_status(int node_status) {
                    this.node_status = node_status;
                }
            }

            /**
             * Shop and rent-related details for the order: text fields for names, address, score
             * and URLs, int deal_number and rent_status, double deal_amount, and two long fields
             * ending in dif_second; all values are stored as given.
             */
            public static class RentShopInfoBean {
                private String seller_approve_time;
                private String rent_id;
                private String shop_name;
                private int deal_number;
                /**
                 * Score is text here, so sorting by it as a string puts "10" before "9"; numeric
                 * order needs parsing first.
                 */
                private String score;
                private String shop_service_name;
                private String shop_cover_url;
                private String initiation_time;
                private String shop_mobile;
                private int rent_status;
                private String shop_address;
                /**
                 * This and oper_deadline_dif_second are both long and kept separately; nothing
                 * here derives one from the other.
                 */
                private long dif_second;
                private String shop_service_name_avatar;
                private long oper_deadline_dif_second;
                /**
                 * Double, with the same rounding behaviour as payable_amount; deal_number beside
                 * it is an int count that is never checked against this amount.
                 */
                private double deal_amount;
                private String platform_approve_time;
                private String rent_contract_url;

                public long getDif_second() {
                    return dif_second;
                }

                public void setDif_second(long dif_second) {
                    this.dif_second = dif_second;
                }

                /**
                 * Plain accessor; returns 0 when unset, which matches a real zero value.
                 */
                public long getOper_deadline_dif_second() {
                    return oper_deadline_dif_second;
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

                /**
                 * Int status with default 0; no value set is rejected or mapped to a name in this
                 * class.
                 */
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
             * Holder for one intervene record: three text fields, two int codes and one public
             * String. It is separate from the InterveneInfoDatilBean list in DataBean, and nothing
             * copies data between them.
             */
            public static class InterveneInfoBean {
                private String deal_desp;
                private String platform_deal_time;
                private String deal_result;
                /**
                 * Int default 0; the class gives no meaning to particular values, so callers
                 * depend on their own handling of each number.
                 */
                private int intervene_flag;
                private int deal_result_category;
                /**
                 * Public String with no accessor; it is one string, and this class does no
                 * splitting or parsing of it.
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
             * Appointment details. Besides String, int, long and double fields it has several
             * Object-typed fields, and from the public reject_appoint_reason onward every field is
             * public with no getter or setter.
             */
            public static class AppointmentInfoBean {
                /**
                 * Typed Object, so any value can be stored; a caller that expects a number must
                 * check with instanceof before casting, since a wrong cast throws
                 * ClassCastException.
                 */
                private Object loan_amount;
                private String car_voucher_img_url;
                private String auto_reject_appointment;
                /**
                 * Like loan_amount, this and monthly_supply, approve_accompany_time,
                 * appoint_accept_time, moduler_status and staging_number are Object fields whose
                 * concrete type is set by whatever assigns them.
                 */
                private Object annual_rate;
                private String appoint_start_time;
                private String cancel_order_time;
                private String appoint_accept_deadline_time;
                private Object monthly_supply;
                private String submit_time;
                private String reject_appoint_time;
                private int flow_status;
                private String submit_cancel_apply_time;
                private String sales_submit_time;
                private String seller_oper_deadline_time;
                /**
                 * Long like the other second-named fields in this class except dif_second, which
                 * is int here.
                 */
                private long appointment_time_second;
                private String accompany_oper_time;
                /**
                 * Double, so amounts from it carry floating-point rounding; convert before exact
                 * money comparisons.
                 */
                private double deposit;
                private long buyer_oper_deadline_second;
                /**
                 * Int rather than long, unlike the same-named field in the sibling beans; values
                 * above 2147483647 cannot be stored here without wrapping.
                 */
                private int dif_second;
                private int appointment_days;
                private String appointment_time;
                /**
                 * Object while the neighbouring time fields are String, so String methods cannot
                 * be called on it without a cast or String.valueOf.
                 */
                private Object approve_accompany_time;
                private long seller_oper_deadline_second;
                private String pay_type;
                private String submit_car_voucher_time;
                /**
                 * Int with default 0; the class does not tie it to appointment_time or any
                 * deadline field.
                 */
                private int appointment_overdue_flag;
                private String node_desp;
                private int node_status;
                private String appointment_address;
                private Object appoint_accept_time;
                private Object moduler_status;
                private String break_contract_img_url;

                private String buyer_oper_deadline_time;
                private Object staging_number;

                /**
                 * Long with no range check; a negative value is stored and returned as given.
                 */
                private long submit_car_voucher_deadline_time_second;

                private String seller_cancel_appointment_time;
                private String buyer_cancel_appointment_time;
                /**
                 * Public field without accessors, read and written directly; it is a single string
                 * and stays independent of DataBean's rejectAppointReasonList.
                 */
                public String reject_appoint_reason;
                /**
                 * Two public int codes with default 0; no method here reads them, so their meaning
                 * rests on outside code.
                 */
                public int qr_code_status;
                public int attachment_status;

                /**
                 * All eight seller and buyer extension fields are Strings, including the days and
                 * status values; to do arithmetic a caller must parse them, and Integer.parseInt
                 * throws NumberFormatException for null or text such as "7 days".
                 */
                public String seller_extension_appoint_apply_time;
                public String seller_extension_appoint_approve_time;
                public String seller_extension_appoint_days;
                public String seller_extension_appoint_status;
                public String buyer_extension_appoint_apply_time;
                public String buyer_extension_appoint_approve_time;
                public String buyer_extension_appoint_days;
                public String buyer_extension_appoint_status;

                /**
                 * Public positions and scan times for seller and buyer, stored as plain strings
                 * with no format check.
                 */
                public String seller_position;
                public String buyer_position;
                public String seller_scan_time;
                public String buyer_scan_time;

                public String getAuto_reject_appointment() {
                    return auto_reject_appointment;
                }

                public void setAuto_reject_appointment(String auto_reject_appointment) {
                    this.auto_reject_appointment = auto_reject_appointment;
                }

                public int getAppointment_overdue_flag() {
                    return appointment_overdue_flag;
                }

                public void setAppointment_overdue_flag(int appointment_overdue_flag) {
                    this.appointment_overdue_flag = appointment_overdue_flag;
                }

                public long getSubmit_car_voucher_deadline_time_second() {
                    return submit_car_voucher_deadline_time_second;
                }

                public void setSubmit_car_voucher_deadline_time_second(long submit_car_voucher_deadline_time_second) {
                    this.submit_car_voucher_deadline_time_second = submit_car_voucher_deadline_time_second;
                }

                public long getAppointment_time_second() {
                    return appointment_time_second;
                }

                public void setAppointment_time_second(long appointment_time_second) {
                    this.appointment_time_second = appointment_time_second;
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

                public long getSeller_oper_deadline_second() {
                    return seller_oper_deadline_second;
                }

                public void setSeller_oper_deadline_second(long seller_oper_deadline_second) {
                    this.seller_oper_deadline_second = seller_oper_deadline_second;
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

                public Object getMonthly_supply() {
                    return monthly_supply;
                }

                public void setMonthly_supply(Object monthly_supply) {
                    this.monthly_supply = monthly_supply;
                }

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                /**
                 * Returns an int, while the other nested beans return long from their
                 * getDif_second, so code shared across beans must widen or cast.
                 */
                public int getDif_second() {
                    return dif_second;
                }

                public void setDif_second(int dif_second) {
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

                public Object getApprove_accompany_time() {
                    return approve_accompany_time;
                }

                public void setApprove_accompany_time(Object approve_accompany_time) {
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
                 * Returns the raw Object; compare it with SignPaymentInfoBean's String field of
                 * the same name only after converting it.
                 */
                public Object getModuler_status() {
                    return moduler_status;
                }

                public void setModuler_status(Object moduler_status) {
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

                public Object getAppoint_accept_time() {
                    return appoint_accept_time;
                }

                public void setAppoint_accept_time(Object appoint_accept_time) {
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

                /**
                 * Returns whatever object was stored, or null; no conversion happens in the
                 * getter.
                 */
                public Object getLoan_amount() {
                    return loan_amount;
                }

                public void setLoan_amount(Object loan_amount) {
                    this.loan_amount = loan_amount;
                }

                public Object getStaging_number() {
                    return staging_number;
                }

                public void setStaging_number(Object staging_number) {
                    this.staging_number = staging_number;
                }

                public String getCar_voucher_img_url() {
                    return car_voucher_img_url;
                }

                public void setCar_voucher_img_url(String car_voucher_img_url) {
                    this.car_voucher_img_url = car_voucher_img_url;
                }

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

                public Object getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(Object annual_rate) {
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
             * One element of DataBean's baseInfo list, holding order and vehicle identifiers, four
             * separate vehicle label strings, a cover image URL and two int fields; each list
             * element is independent, and nothing here keeps order_id the same across elements.
             */
            public static class BaseInfoBean {
                private String order_id;
                private String vehicle_label_three;
                private String vehicle_label_two;
                private String type_id;
                /**
                 * Int default 0; this class attaches no meaning to any category value.
                 */
                private int category;
                private String vehicle_label_one;
                private String cover_img_url;
                private String vehicle_label_four;
                private String vehicle_id;
                /**
                 * Int count with no bounds check; setVehicle_number stores negatives or zero as
                 * given.
                 */
                private int vehicle_number;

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
             * Four text fields and nothing else; no status code is kept here, so callers that need
             * a numeric status read it from the other beans.
             */
            public static class FlowInfoBean {
                private String node_oper_time;
                private String flow_status_cn;
                private String node_desp;
                private String flow_desp;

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
             * Handover details: int status, day and break fields, long dif_second, a String
             * order_status, several time and URL strings, and two public strings with no accessors
             * at the end.
             */
            public static class HandOverInfoBean {
                private int extension_transfer_status;
                private String transfer_voucher_img_url;
                private int seller_break_status;
                private String vehicle_delivery_time;
                private String vehicle_deadline_time;
                private int flow_status;
                /**
                 * String status while flow_status and node_status in this class are ints, so mixed
                 * comparisons need explicit conversion.
                 */
                private String order_status;
                private int node_status;
                /**
                 * Int day count with no range check; the apply and approve times sit in separate
                 * String fields that nothing keeps in step with it.
                 */
                private int extension_transfer_days;
                private long dif_second;
                private String extension_transfer_apply_time;
                private String extension_transfer_approve_time;
                /**
                 * Public with no accessor; it is distinct from extension_transfer_approve_time and
                 * is not set by any method here.
                 */
                public String transfer_approve_time;
                public String submit_transfer_voucher_time;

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

                /**
                 * Long value, like the same-named getter in SignPaymentInfoBean and
                 * RentShopInfoBean; each bean keeps its own copy, and nothing syncs them.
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

                /**
                 * Plain accessor returning the stored int, 0 when unset; node_status here is
                 * separate from the same-named fields in the other nested beans.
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

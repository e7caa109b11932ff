/*
 * Models a nested status envelope: an integer code, a message and a success flag wrap an extend
 * object, which wraps one data object. That data object carries numeric fields, a selected product
 * and a list of vehicles. The classes hold values only, with no checks or derived fields, so every
 * reference in the chain from extend down to vehicleList stays null until something assigns it.
 * Some members are public fields and others sit behind getters and setters.
 */
package com.example.kagebang_user.bean;

import java.io.Serializable;
import java.util.List;

public class ContactPageInfoBean {

    /**
     * Plain status values: nothing here links success to code or msg, so each is whatever was last
     * assigned, with code 0, msg null and success false by default.
     */
    private int code;
    private String msg;
    private boolean success;
    /**
     * Entry point to the nested data; callers reading getExtend().getData() must check both steps
     * for null, since neither object is created here.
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
     * Adds one level of nesting and nothing else: its only state is the data reference.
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
         * Mixes two access styles: the four boolean flags and selectedProduct are public fields
         * used directly, while the numeric fields and vehicleList go through accessors.
         */
        public static class DataBean {

            /**
             * Unassigned flags read false, which cannot be told apart from an explicit false.
             */
            public boolean includeStatus;
            public boolean includeTrailerStatus;
            public boolean includeAttachmentStatus;
            public boolean shopStatus;
            /**
             * The only nested type here marked Serializable, so it alone can go through Java
             * serialization; DataBean, which holds it, is not.
             */
            public SelectedProductBean selectedProduct;

            /**
             * The int fields read 0 when unset; includeInsurance, includeCardFee,
             * attachmentStatus, paymentNumber and vehicleDeliveryNumber are Strings in HtInfoBean,
             * so copying values between the two needs a conversion in each direction.
             */
            private int attachmentStatus;
            private int vehicleDeliveryNumber;
            /**
             * Held as a double while HtInfoBean keeps it as a String, so the caller picks the text
             * form; String.valueOf(12.5) gives "12.5".
             */
            private double transactionAmount;
            private int paymentNumber;
            private int includeInsurance;
            private int includeCardFee;
            private List<VehicleListBean> vehicleList;

            public int getAttachmentStatus() {
                return attachmentStatus;
            }

            public void setAttachmentStatus(int attachmentStatus) {
                this.attachmentStatus = attachmentStatus;
            }

            public int getVehicleDeliveryNumber() {
                return vehicleDeliveryNumber;
            }

            public void setVehicleDeliveryNumber(int vehicleDeliveryNumber) {
                this.vehicleDeliveryNumber = vehicleDeliveryNumber;
            }

            public double getTransactionAmount() {
                return transactionAmount;
            }

            public void setTransactionAmount(double transactionAmount) {
                this.transactionAmount = transactionAmount;
            }

            public int getPaymentNumber() {
                return paymentNumber;
            }

            public void setPaymentNumber(int paymentNumber) {
                this.paymentNumber = paymentNumber;
            }

            public int getIncludeInsurance() {
                return includeInsurance;
            }

            public void setIncludeInsurance(int includeInsurance) {
                this.includeInsurance = includeInsurance;
            }

            public int getIncludeCardFee() {
                return includeCardFee;
            }

            public void setIncludeCardFee(int includeCardFee) {
                this.includeCardFee = includeCardFee;
            }

            /**
             * Returns the stored list itself, not a copy, so edits made through the result change
             * this bean; null if never set.
             */
            public List<VehicleListBean> getVehicleList() {
                return vehicleList;
            }

            public void setVehicleList(List<VehicleListBean> vehicleList) {
                this.vehicleList = vehicleList;
            }


            /**
             * All state is in public fields with no accessors. No serialVersionUID is declared, so
             * Java derives one from the class shape, and any field change makes earlier serialized
             * forms unreadable.
             */
            public static class SelectedProductBean implements Serializable {

                public int id;
                public double minimum_coverage;
                public int collection_age;
                public String oper_id;
                public double attachment_cost;
                public String qualification;

            }

            /**
             * Per-vehicle entry: cheJiHaoList is a public array, while every other field uses
             * accessors.
             */
            public static class VehicleListBean {

                /**
                 * Has no getter or setter and is kept apart from cjh; nothing here keeps the array
                 * and the single string consistent.
                 */
                public String[] cheJiHaoList;
                private int category;
                private String order_id;
                private String vehicle_id;
                private String cjh;
                /**
                 * num and vehicle_number are separate ints with separate accessors; setting one
                 * leaves the other unchanged.
                 */
                private int num;
                private String cover_img_url;
                private double price;
                private String flag_id;
                private String vehicle_title;
                private String prefix_title;
                private String vehicle_label;
                private int vehicle_number;
                private String resource_type;

                public String getCjh() {
                    return cjh;
                }

                public void setCjh(String cjh) {
                    this.cjh = cjh;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getFlag_id() {
                    return flag_id;
                }

                public void setFlag_id(String flag_id) {
                    this.flag_id = flag_id;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getVehicle_number() {
                    return vehicle_number;
                }

                public void setVehicle_number(int vehicle_number) {
                    this.vehicle_number = vehicle_number;
                }

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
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

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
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

                public String getPrefix_title() {
                    return prefix_title;
                }

                public void setPrefix_title(String prefix_title) {
                    this.prefix_title = prefix_title;
                }
            }
        }
    }
}

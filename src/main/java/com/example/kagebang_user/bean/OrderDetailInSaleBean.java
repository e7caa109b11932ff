/*
 * Holds the detail of a car on sale under extend and data. It has one base info object for the
 * vehicle and a list of viewing appointments made on it. Base info and the appointment list are
 * independent, so either may be null while the other is set. Each appointment carries its own
 * status, payment fields and a countdown in seconds. No method changes or derives these values;
 * getters return what was last set, and lists are shared by reference.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Detail of a car on sale: its base info and the viewing appointments made on it.
 */
public class OrderDetailInSaleBean {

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
             * Null until set. A caller reading vehicle fields must check it after walking extend
             * and data.
             */
            private BaseInfoBean baseInfo;
            /**
             * Stored and returned by reference. An empty list and a null list stay distinct, so a
             * caller checks both before showing the appointments.
             */
            private List<AppointmentInfoListBean> appointmentInfoList;

            public BaseInfoBean getBaseInfo() {
                return baseInfo;
            }

            public void setBaseInfo(BaseInfoBean baseInfo) {
                this.baseInfo = baseInfo;
            }

            public List<AppointmentInfoListBean> getAppointmentInfoList() {
                return appointmentInfoList;
            }

            public void setAppointmentInfoList(List<AppointmentInfoListBean> appointmentInfoList) {
                this.appointmentInfoList = appointmentInfoList;
            }

            public static class BaseInfoBean {

                /**
                 * The vehicle id is kept as text, so comparisons must use equals rather than
                 * numeric comparison.
                 */
                private String vehicle_id;
                private String type_id;
                /**
                 * A primitive int, so an unset category reads 0 rather than null. The meaning of
                 * each value is not defined here.
                 */
                private int category;
                private String cover_img_url;
                /**
                 * The four labels sit in fixed, separate String slots, the same layout as the
                 * appraisal screen's vehicle object. Each slot may be null on its own.
                 */
                private String vehicle_label_one;
                private String vehicle_label_two;
                private String vehicle_label_three;
                private String vehicle_label_four;
                /**
                 * A single text field held exactly as set.
                 */
                private String appointment_address;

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

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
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

                public String getAppointment_address() {
                    return appointment_address;
                }

                public void setAppointment_address(String appointment_address) {
                    this.appointment_address = appointment_address;
                }
            }

            public static class AppointmentInfoListBean {

                /**
                 * The bean holds two order identifiers with different naming styles. Neither is
                 * derived from the other, so each must be read through its own getter.
                 */
                private String order_id;
                private String orderNo;
                private String nickname;
                private String avatar_url;
                /**
                 * A primitive int that defaults to 0 when unset. This bean attaches no meaning to
                 * its values, so callers map them themselves.
                 */
                private int flow_status;
                /**
                 * Kept as a String, with no list of allowed values checked here.
                 */
                private String pay_type;
                /**
                 * The amount is held as text, so any sum or comparison needs the caller to parse
                 * it first.
                 */
                private String deposit;
                /**
                 * The three appointment time fields are independent Strings. None is computed from
                 * another, and none is parsed or checked here.
                 */
                private String appointment_days;
                private String appointment_time;
                private String appoint_start_time;
                private long dif_second_accept;//接受预约倒计时（秒）

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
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

                public int getFlow_status() {
                    return flow_status;
                }

                public void setFlow_status(int flow_status) {
                    this.flow_status = flow_status;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getDeposit() {
                    return deposit;
                }

                public void setDeposit(String deposit) {
                    this.deposit = deposit;
                }

                public String getAppointment_days() {
                    return appointment_days;
                }

                public void setAppointment_days(String appointment_days) {
                    this.appointment_days = appointment_days;
                }

                public String getAppointment_time() {
                    return appointment_time;
                }

                public void setAppointment_time(String appointment_time) {
                    this.appointment_time = appointment_time;
                }

                public String getAppoint_start_time() {
                    return appoint_start_time;
                }

                public void setAppoint_start_time(String appoint_start_time) {
                    this.appoint_start_time = appoint_start_time;
                }

                /**
                 * Returns the stored count unchanged. Nothing in this bean decrements it, so a
                 * live countdown must be kept by the caller, for example starting from 90 and
                 * subtracting elapsed seconds.
                 */
                public long getDif_second_accept() {
                    return dif_second_accept;
                }

                public void setDif_second_accept(long dif_second_accept) {
                    this.dif_second_accept = dif_second_accept;
                }
            }
        }
    }
}

/*
 * Holds one page of the buyer's orders under extend.data: a flag for whether more pages exist and
 * the list of orders on this page. Each order carries its ids, vehicle title, cover image, price,
 * two status codes and appointment details. Here the two status codes are ints, while the seller's
 * list keeps the same codes as strings, so code shared between the two lists has to convert.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * mine/myBuyVehicleList: one page of the buyer's orders.
 */
public class MyBuyVehicleListBean {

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
             * A primitive boolean that reads false when never set, the same as a last page.
             */
            private boolean hasNextPage;
            /**
             * Null until set; getList() returns this stored list itself, not a copy.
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
                 * Public with no accessor, so callers read it directly; as an int it reads 0 when
                 * never set.
                 */
                public int category;
                /**
                 * Three ids sit side by side: orderId, orderNo and sourceNo, all strings and each
                 * set on its own.
                 */
                private String orderId;
                private String orderNo;
                private String sourceNo;
                private String vehicleTitle;
                private String coverImgUrl;
                /**
                 * A string rather than a number, so any arithmetic or formatting needs parsing
                 * first.
                 */
                private String price;
                /**
                 * Both status codes are primitive ints, so each reads 0 when never set and a sent
                 * 0 looks the same.
                 */
                private int flowStatus;
                private int nodeStatus;
                /**
                 * Days, time and address are separate strings; none is parsed or checked here.
                 */
                private String appointmentDays;
                private String appointmentTime;
                /**
                 * Present on the buyer's orders only; the seller's list has days and time but no
                 * address.
                 */
                private String appointmentAddress;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getSourceNo() {
                    return sourceNo;
                }

                public void setSourceNo(String sourceNo) {
                    this.sourceNo = sourceNo;
                }

                public String getVehicleTitle() {
                    return vehicleTitle;
                }

                public void setVehicleTitle(String vehicleTitle) {
                    this.vehicleTitle = vehicleTitle;
                }

                public String getCoverImgUrl() {
                    return coverImgUrl;
                }

                public void setCoverImgUrl(String coverImgUrl) {
                    this.coverImgUrl = coverImgUrl;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getFlowStatus() {
                    return flowStatus;
                }

                public void setFlowStatus(int flowStatus) {
                    this.flowStatus = flowStatus;
                }

                public int getNodeStatus() {
                    return nodeStatus;
                }

                public void setNodeStatus(int nodeStatus) {
                    this.nodeStatus = nodeStatus;
                }

                public String getAppointmentDays() {
                    return appointmentDays;
                }

                public void setAppointmentDays(String appointmentDays) {
                    this.appointmentDays = appointmentDays;
                }

                public String getAppointmentTime() {
                    return appointmentTime;
                }

                public void setAppointmentTime(String appointmentTime) {
                    this.appointmentTime = appointmentTime;
                }

                public String getAppointmentAddress() {
                    return appointmentAddress;
                }

                public void setAppointmentAddress(String appointmentAddress) {
                    this.appointmentAddress = appointmentAddress;
                }
            }
        }
    }
}

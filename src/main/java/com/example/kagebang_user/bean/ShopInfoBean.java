/*
 * Holds one shop's details as a tree of plain mutable holders. An outer result with code, msg and
 * success wraps an ExtendBean, which wraps a single DataBean. That DataBean groups the shop's base
 * info with three lists of vehicle, service and appraisal entries. No method computes or checks
 * anything: each getter hands back the stored field and each setter replaces it, so a list comes
 * back as the same reference that was set. Unset fields keep Java defaults (0, 0.0, false or
 * null), so callers reading nested parts must check each level for null.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Top of the tree. Nothing here ties success to code or requires extend to be set when success is
 * true.
 */
public class ShopInfoBean {

    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setExtend is called, so calling getExtend().getData() on a fresh instance throws
     * a NullPointerException.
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
     * Static nested class, so it can be created without an outer ShopInfoBean instance; it carries
     * only the single DataBean.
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
         * Here data is one object, unlike TradingRulesBean where it is a list. The three lists
         * below may each be null, empty or hold any number of entries, and nothing keeps them in
         * step with one another.
         */
        public static class DataBean {

            private ShopBaseInfoBean shopBaseInfo;
            /**
             * Stored and returned as the same List reference with no copy made, so adding to the
             * returned list changes this bean.
             */
            private List<VehicleInfoListBean> vehicleInfoList;
            private List<ServiceInfoListBean> serviceInfoList;
            private List<OrderAppraiseListBean> orderAppraiseList;

            public ShopBaseInfoBean getShopBaseInfo() {
                return shopBaseInfo;
            }

            public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
                this.shopBaseInfo = shopBaseInfo;
            }

            public List<VehicleInfoListBean> getVehicleInfoList() {
                return vehicleInfoList;
            }

            public void setVehicleInfoList(List<VehicleInfoListBean> vehicleInfoList) {
                this.vehicleInfoList = vehicleInfoList;
            }

            public List<ServiceInfoListBean> getServiceInfoList() {
                return serviceInfoList;
            }

            public void setServiceInfoList(List<ServiceInfoListBean> serviceInfoList) {
                this.serviceInfoList = serviceInfoList;
            }

            public List<OrderAppraiseListBean> getOrderAppraiseList() {
                return orderAppraiseList;
            }

            public void setOrderAppraiseList(List<OrderAppraiseListBean> orderAppraiseList) {
                this.orderAppraiseList = orderAppraiseList;
            }

            /**
             * Most fields here go through getters and setters, but attestation, businessLicenseUrl
             * and permitLicenceUrl are public fields with no accessors, so code reaches them by
             * direct field access.
             */
            public static class ShopBaseInfoBean {

                /**
                 * Typed as Object, so whatever value is set is kept as is, and a caller must check
                 * its runtime type (for example String or a number) before use.
                 */
                private Object shopId;
                private String shopName;
                private String shopCoverImgUrl;
                /**
                 * Held as text, not a number, so a caller needing arithmetic must parse it and
                 * handle null or non-numeric input itself.
                 */
                private String score;
                /**
                 * Counts are int and amounts are double, so an amount such as 1999.99 may not be
                 * held exactly in binary; format it before showing.
                 */
                private int dealNumber;
                private double dealAmount;
                private int rentDealNumber;
                private double rentDealAmount;
                private String regionFullName;
                /**
                 * Plain int with default 0; this class gives no meaning to particular values.
                 */
                private int costFlag;

                /**
                 * These three are Object, while VehicleBookingInfoBean.DataBean holds fields of
                 * the same names as String, so a value copied between them needs converting.
                 */
                private Object attachmentCost;
                private Object collectionAge;
                private Object minimumCoverage;

                /**
                 * Public with no accessors; stays 0 until assigned directly.
                 */
                public int attestation;
                public String businessLicenseUrl;
                public String permitLicenceUrl;

                /**
                 * Null until set; each element has the shape of QualificationListBean below.
                 */
                private List<QualificationListBean> qualificationList;



                public Object getShopId() {
                    return shopId;
                }

                public void setShopId(Object shopId) {
                    this.shopId = shopId;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                /**
                 * The four deal figures have their setters grouped apart from their getters, but
                 * each method still only stores or returns its own field.
                 */
                public void setDealNumber(int dealNumber) {
                    this.dealNumber = dealNumber;
                }

                public void setDealAmount(double dealAmount) {
                    this.dealAmount = dealAmount;
                }

                public void setRentDealNumber(int rentDealNumber) {
                    this.rentDealNumber = rentDealNumber;
                }

                public void setRentDealAmount(double rentDealAmount) {
                    this.rentDealAmount = rentDealAmount;
                }

                public int getDealNumber() {
                    return dealNumber;
                }

                public double getDealAmount() {
                    return dealAmount;
                }

                public int getRentDealNumber() {
                    return rentDealNumber;
                }

                public double getRentDealAmount() {
                    return rentDealAmount;
                }

                public String getShopCoverImgUrl() {
                    return shopCoverImgUrl;
                }

                public void setShopCoverImgUrl(String shopCoverImgUrl) {
                    this.shopCoverImgUrl = shopCoverImgUrl;
                }

                public String getRegionFullName() {
                    return regionFullName;
                }

                public void setRegionFullName(String regionFullName) {
                    this.regionFullName = regionFullName;
                }

                public Object getAttachmentCost() {
                    return attachmentCost;
                }

                public void setAttachmentCost(Object attachmentCost) {
                    this.attachmentCost = attachmentCost;
                }

                public Object getCollectionAge() {
                    return collectionAge;
                }

                public void setCollectionAge(Object collectionAge) {
                    this.collectionAge = collectionAge;
                }

                public Object getMinimumCoverage() {
                    return minimumCoverage;
                }

                public void setMinimumCoverage(Object minimumCoverage) {
                    this.minimumCoverage = minimumCoverage;
                }

                public int getCostFlag() {
                    return costFlag;
                }

                public void setCostFlag(int costFlag) {
                    this.costFlag = costFlag;
                }

                public List<QualificationListBean> getQualificationList() {
                    return qualificationList;
                }

                public void setQualificationList(List<QualificationListBean> qualificationList) {
                    this.qualificationList = qualificationList;
                }

                /**
                 * One entry of the qualification list: two strings, operId and qualification, with
                 * no check that either is non-null.
                 */
                public static class QualificationListBean {

                    private String operId;
                    private String qualification;

                    public String getOperId() {
                        return operId;
                    }

                    public void setOperId(String operId) {
                        this.operId = operId;
                    }

                    public String getQualification() {
                        return qualification;
                    }

                    public void setQualification(String qualification) {
                        this.qualification = qualification;
                    }
                }
            }

            /**
             * One vehicle entry. price is a String here, whereas
             * VehicleBookingInfoBean.VehicleInfoBean keeps price as a double, so values moving
             * between the two need parsing or formatting.
             */
            public static class VehicleInfoListBean {

                private String vehicleId;
                /**
                 * Snake-case name among camel-case fields; its accessors getSource_no and
                 * setSource_no keep the same underscore spelling.
                 */
                private String source_no;
                private String vehicleTitle;
                private String price;
                private String vehicleCoverImgUrl;
                private String productDateLabel;
                /**
                 * int with default 0; no status values are defined in this class.
                 */
                private int status;

                public String getSource_no() {
                    return source_no;
                }

                public void setSource_no(String source_no) {
                    this.source_no = source_no;
                }

                public String getVehicleId() {
                    return vehicleId;
                }

                public void setVehicleId(String vehicleId) {
                    this.vehicleId = vehicleId;
                }

                public String getVehicleTitle() {
                    return vehicleTitle;
                }

                public void setVehicleTitle(String vehicleTitle) {
                    this.vehicleTitle = vehicleTitle;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getVehicleCoverImgUrl() {
                    return vehicleCoverImgUrl;
                }

                public void setVehicleCoverImgUrl(String vehicleCoverImgUrl) {
                    this.vehicleCoverImgUrl = vehicleCoverImgUrl;
                }

                public String getProductDateLabel() {
                    return productDateLabel;
                }

                public void setProductDateLabel(String productDateLabel) {
                    this.productDateLabel = productDateLabel;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * One service entry, with its own qualification string separate from
             * QualificationListBean. Types are mixed: loan, stagingNumber, collectionYear and
             * status are int; annualRate and annualCost are double; insuredAmount and dateAdded
             * are text.
             */
            public static class ServiceInfoListBean {

                private String serviceId;
                private String qualification;
                private String serviceName;
                private String rentMode;
                private int loan;
                private int stagingNumber;
                /**
                 * Stored exactly as given, and nothing here states whether it is a fraction or a
                 * percent, so both 0.05 and 5.0 are accepted.
                 */
                private double annualRate;
                private int collectionYear;
                private double annualCost;
                private String insuredAmount;
                /**
                 * Plain text; no date parsing or format check happens in this class.
                 */
                private String dateAdded;
                private int status;

                public String getServiceId() {
                    return serviceId;
                }

                public void setServiceId(String serviceId) {
                    this.serviceId = serviceId;
                }

                public String getQualification() {
                    return qualification;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public String getRentMode() {
                    return rentMode;
                }

                public void setRentMode(String rentMode) {
                    this.rentMode = rentMode;
                }

                public int getLoan() {
                    return loan;
                }

                public void setLoan(int loan) {
                    this.loan = loan;
                }

                public int getStagingNumber() {
                    return stagingNumber;
                }

                public void setStagingNumber(int stagingNumber) {
                    this.stagingNumber = stagingNumber;
                }

                public double getAnnualRate() {
                    return annualRate;
                }

                public void setAnnualRate(double annualRate) {
                    this.annualRate = annualRate;
                }

                public int getCollectionYear() {
                    return collectionYear;
                }

                public void setCollectionYear(int collectionYear) {
                    this.collectionYear = collectionYear;
                }

                public double getAnnualCost() {
                    return annualCost;
                }

                public void setAnnualCost(double annualCost) {
                    this.annualCost = annualCost;
                }

                public String getInsuredAmount() {
                    return insuredAmount;
                }

                public void setInsuredAmount(String insuredAmount) {
                    this.insuredAmount = insuredAmount;
                }

                public String getDateAdded() {
                    return dateAdded;
                }

                public void setDateAdded(String dateAdded) {
                    this.dateAdded = dateAdded;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * One appraisal entry with every field a String, including score and appraiseDate, so
             * a caller must parse them to sort or average.
             */
            public static class OrderAppraiseListBean {

                private String appraiseId;
                private String nickname;
                private String avatarUrl;
                private String appraiseContent;
                /**
                 * Like ShopBaseInfoBean.score, this is text rather than a number, so a value such
                 * as "4.5" must be parsed before any arithmetic.
                 */
                private String score;
                private String appraiseDate;

                public String getAppraiseId() {
                    return appraiseId;
                }

                public void setAppraiseId(String appraiseId) {
                    this.appraiseId = appraiseId;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public String getAppraiseContent() {
                    return appraiseContent;
                }

                public void setAppraiseContent(String appraiseContent) {
                    this.appraiseContent = appraiseContent;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getAppraiseDate() {
                    return appraiseDate;
                }

                public void setAppraiseDate(String appraiseDate) {
                    this.appraiseDate = appraiseDate;
                }
            }
        }
    }
}

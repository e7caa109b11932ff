/*
 * Models one page of rent orders as extend, then data, which pairs a hasNextPage flag with a list
 * of order rows. A reader walks getExtend().getData(), reads the flag to decide whether to ask for
 * another page and reads the list for the rows. Each object level is null until its setter is
 * called, while hasNextPage defaults to false, so an unset page looks like a last page. Getters
 * return the stored references, so the list a caller gets is the one held here.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * One page of the user's rent orders.
 */
public class RentListBean {

    /**
     * Stays null until setExtend is called; no default object is made.
     */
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
             * False by default, so a page whose flag was never set reads as the last one.
             */
            private boolean hasNextPage;
            /**
             * Can be null as well as empty, so callers that loop over it need to tell the two
             * apart.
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

            /**
             * One rent order row; its text fields start null and its number fields start at zero
             * until set.
             */
            public static class ListBean {

                private String rentId;
                private String orderNo;
                /**
                 * Starts at zero, so a row whose status was never set reads the same as one set to
                 * zero.
                 */
                private int status;
                private String nickname;
                private String avatarUrl;
                private String serviceName;
                private String rentMode;
                /**
                 * Kept as text, so any date parsing or formatting is left to the caller.
                 */
                private String initiationTime;
                /**
                 * annualRate and annualCost are doubles, while collectionYear, loan and
                 * stagingNumber are ints, so only the first two hold fractions.
                 */
                private double annualRate;
                private double annualCost;
                private int collectionYear;
                private int loan;
                private int stagingNumber;

                /**
                 * These getters and setters only read and write their own field, with no checks,
                 * so null or negative values pass through unchanged.
                 */
                public String getRentId() {
                    return rentId;
                }

                public void setRentId(String rentId) {
                    this.rentId = rentId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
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

                public String getInitiationTime() {
                    return initiationTime;
                }

                public void setInitiationTime(String initiationTime) {
                    this.initiationTime = initiationTime;
                }

                public double getAnnualRate() {
                    return annualRate;
                }

                public void setAnnualRate(double annualRate) {
                    this.annualRate = annualRate;
                }

                public double getAnnualCost() {
                    return annualCost;
                }

                public void setAnnualCost(double annualCost) {
                    this.annualCost = annualCost;
                }

                public int getCollectionYear() {
                    return collectionYear;
                }

                public void setCollectionYear(int collectionYear) {
                    this.collectionYear = collectionYear;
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
            }
        }
    }
}

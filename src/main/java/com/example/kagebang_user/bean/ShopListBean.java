/*
 * Models one page of shops as extend, then data, holding a hasNextPage flag and a list of shop
 * rows, each with its own list of labels. A reader walks getExtend().getData(), uses the flag to
 * decide on another request and the list for the rows, then calls each row's getLabelList() for
 * its tags. Object levels and lists are null until set, and the flag defaults to false. Getters
 * return the stored lists, so edits by a caller change this object.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * One page of shops.
 */
public class ShopListBean {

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
             * False by default, so an unset page reads as the last one.
             */
            private boolean hasNextPage;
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
                 * Text fields start null, dealNumber starts at zero and dealAmount at 0.0 until
                 * set.
                 */
                private String shopId;
                private String shopName;
                private String shopCoverUrl;
                private String fullName;
                /**
                 * Held as text rather than a number, so sorting by score needs parsing.
                 */
                private String score;
                private int dealNumber;
                /**
                 * dealNumber is an int and dealAmount a double, so only the amount holds
                 * fractions.
                 */
                private double dealAmount;
                /**
                 * Null until set, which differs from an empty list, so a loop over it must check
                 * for null first.
                 */
                private List<LabelListBean> labelList;

                public String getShopId() {
                    return shopId;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getShopCoverUrl() {
                    return shopCoverUrl;
                }

                public void setShopCoverUrl(String shopCoverUrl) {
                    this.shopCoverUrl = shopCoverUrl;
                }

                public String getFullName() {
                    return fullName;
                }

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public int getDealNumber() {
                    return dealNumber;
                }

                public void setDealNumber(int dealNumber) {
                    this.dealNumber = dealNumber;
                }

                public double getDealAmount() {
                    return dealAmount;
                }

                public void setDealAmount(double dealAmount) {
                    this.dealAmount = dealAmount;
                }

                public List<LabelListBean> getLabelList() {
                    return labelList;
                }

                public void setLabelList(List<LabelListBean> labelList) {
                    this.labelList = labelList;
                }

                /**
                 * One label with just a name; its accessor keeps the underscore of label_name.
                 */
                public static class LabelListBean {

                    private String label_name;

                    public String getLabel_name() {
                        return label_name;
                    }

                    public void setLabel_name(String label_name) {
                        this.label_name = label_name;
                    }
                }
            }
        }
    }
}

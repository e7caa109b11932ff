/*
 * Response read by field access: extend.data tells whether the user has a shop and its
 * certification status, and carries two nested records, one for the shop itself and one for its
 * annual review, each with its own review state, time difference and deadline.
 */
package com.example.kagebang_user.bean.newbean.sellcar;

/**
 * Shop state of the user: whether a shop exists, its review and certification state and
 * the annual review.
 */
public class UpShopStatusBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public boolean isExistShop;
            public String category;//0 注册店铺, 1 年审店铺
            public String adPageUrl;
            public int certificationStatus;
            public ShopInfoBean shopInfo;
            public AnnualReviewInfoBean annualReviewInfo;

            public static class ShopInfoBean {

                public String shop_id;
                public int status;
                public int approve_status;
                public int attestation;
                public long dif_second;
                public String attestation_deadline;
                public String reason;
            }

            public static class AnnualReviewInfoBean {

                public String shop_id;
                public int approve_status;
                public int ar_attestation;
                /**
                 * A double here, while ShopInfoBean holds dif_second as a long, so a fractional
                 * value in the response is kept.
                 */
                public double dif_second;
                public String ar_attestation_deadline;
            }
        }
    }
}

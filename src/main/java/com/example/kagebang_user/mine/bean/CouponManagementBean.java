/*
 * Holds the parsed coupon-list response: success, code and msg at the top, and under extend.data a
 * list of per-status coupon counts and a list of coupons. CouponManagementFragment turns the
 * response JSON into this tree.
 */
package com.example.kagebang_user.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:   优惠券管理实体
 */

public class CouponManagementBean implements Serializable {

    public boolean success;
    public int code;
    public String msg;
    public ExtendBean extend;

    public static class ExtendBean implements Serializable {

        public DataBean data;

        public static class DataBean implements Serializable {

            public List<CouponNumBean> couponNumList;
            public List<CouponBean> couponList;

            public static class CouponNumBean implements Serializable {
                public int num;
                public String status;
            }

            /**
             * The fragment uses every field of this class: discount, unit, coupon_name,
             * coupon_label and status are shown as text, status also picks the row colours, and
             * rules_url is appended to a base URL to open the usage rules.
             */
            public static class CouponBean implements Serializable {
                public String coupon_name;
                public String coupon_label;
                public String status;
                public String discount;
                public String unit;
                public String rules_url;
            }
        }
    }
}

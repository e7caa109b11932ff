/*
 * Holds the logged-in user's profile under extend.data, reached as getExtend().getData(). Each
 * level is null until set, and within data the text fields start null and the three int fields
 * start at zero. Setters store values with no checks, and getters return them as stored.
 */
package com.example.kagebang_user.bean;

/**
 * Response of mine/userInfo: the profile of the logged-in user.
 */
public class UserInfoBean {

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
             * registry_date is text, so date parsing is left to the caller.
             */
            private String registry_date;
            /**
             * gender is a string rather than a number or enum, so callers compare text.
             */
            private String gender;
            /**
             * avatar_url is a string, and nothing here checks it before it is used.
             */
            private String avatar_url;
            /**
             * registry_type, certification_status and shop_status are ints, so an unset one reads
             * as zero, the same as one set to zero.
             */
            private int registry_type;
            private String nickname;
            /**
             * mobile is text, so leading zeros or a plus sign survive as stored.
             */
            private String mobile;
            private int certification_status;
            /**
             * The two ID card image strings are separate, one per side, and each is null until
             * set.
             */
            private String id_card_positive_url;
            private String id_card_back_url;
            /**
             * username is stored apart from nickname and mobile; none of the three is checked for
             * empty or null here.
             */
            private String username;
            private int shop_status;

            /**
             * Accessors keep the underscore names of their fields, such as getAvatar_url for
             * avatar_url.
             */
            public String getRegistry_date() {
                return registry_date;
            }

            public void setRegistry_date(String registry_date) {
                this.registry_date = registry_date;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public int getRegistry_type() {
                return registry_type;
            }

            public void setRegistry_type(int registry_type) {
                this.registry_type = registry_type;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getCertification_status() {
                return certification_status;
            }

            public void setCertification_status(int certification_status) {
                this.certification_status = certification_status;
            }

            public String getId_card_positive_url() {
                return id_card_positive_url;
            }

            public void setId_card_positive_url(String id_card_positive_url) {
                this.id_card_positive_url = id_card_positive_url;
            }

            public String getId_card_back_url() {
                return id_card_back_url;
            }

            public void setId_card_back_url(String id_card_back_url) {
                this.id_card_back_url = id_card_back_url;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getShop_status() {
                return shop_status;
            }

            public void setShop_status(int shop_status) {
                this.shop_status = shop_status;
            }
        }
    }
}

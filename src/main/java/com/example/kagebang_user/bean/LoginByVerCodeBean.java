/*
 * Holds one login result under extend.data with three parts: the token string, a user info object
 * and a service info object. A caller reads getExtend().getData() once and then pulls each part;
 * the two nested objects are separate types, so the user profile and the service contact can be
 * kept or passed on apart. Field names in the nested types keep underscores, such as member_id and
 * avatar_url, while the token sits beside them under a plain name.
 */
package com.example.kagebang_user.bean;

/**
 * Response of the login by verification code: token, user info and service info.
 */
public class LoginByVerCodeBean {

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
             * Stored as given; nothing here checks its form or expiry.
             */
            private String token;
            /**
             * Null until set, so a caller must check it before reading any user field.
             */
            private UserInfoBean userInfo;
            private ServiceInfoBean serviceInfo;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public ServiceInfoBean getServiceInfo() {
                return serviceInfo;
            }

            public void setServiceInfo(ServiceInfoBean serviceInfo) {
                this.serviceInfo = serviceInfo;
            }

            /**
             * Profile of the signed-in user: ids, names, contact number, avatar, and the two
             * identity card images.
             */
            public static class UserInfoBean {

                private String member_id;
                /**
                 * Kept as a string, not a date type, so any parsing falls to the caller.
                 */
                private String registry_date;
                /**
                 * A string rather than an int or enum, unlike the two int fields below.
                 */
                private String gender;
                private String avatar_url;
                /**
                 * Kept as a primitive int, so it reads 0, not null, when never set; 0 can't be
                 * told apart from a sent zero.
                 */
                private int registry_type;
                private String nickname;
                private String mobile;
                /**
                 * Same as registry_type: an int that reads 0 before any set, so an unset status
                 * and a sent 0 look alike.
                 */
                private int certification_status;
                /**
                 * Addresses of the front and back card images; they are set apart and either may
                 * be null alone.
                 */
                private String id_card_positive_url;
                private String id_card_back_url;
                /**
                 * Stored apart from nickname; the two can differ.
                 */
                private String username;

                public String getMember_id() {
                    return member_id;
                }

                public void setMember_id(String member_id) {
                    this.member_id = member_id;
                }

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
            }

            /**
             * Contact details for support: a phone number and a page address, both strings.
             */
            public static class ServiceInfoBean {

                /**
                 * A string, so formatting such as spaces or a leading plus is kept as sent.
                 */
                private String phone_number;
                private String service_url;

                public String getPhone_number() {
                    return phone_number;
                }

                public void setPhone_number(String phone_number) {
                    this.phone_number = phone_number;
                }

                public String getService_url() {
                    return service_url;
                }

                public void setService_url(String service_url) {
                    this.service_url = service_url;
                }
            }
        }
    }
}

/*
 * Holds two filter lists under extend.data: provinces, each with its own list of cities, and
 * qualifications that carry an id, a label and a check flag. Screens read the city lists two
 * levels deep, province then city, and the qualification list flat. Every list and nested object
 * is null until its setter runs, and getters hand back the stored lists, so toggling check on an
 * item changes this object itself.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Filters for the rent service list: cities by province and qualifications.
 * check is set on the client.
 */
public class RentServiceCriteriaBean {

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
             * Each entry groups cities under one province; its city list is null until set.
             */
            private List<CitySelectorListBean> citySelectorList;
            private List<QualificationListBean> qualificationList;

            public List<CitySelectorListBean> getCitySelectorList() {
                return citySelectorList;
            }

            public void setCitySelectorList(List<CitySelectorListBean> citySelectorList) {
                this.citySelectorList = citySelectorList;
            }

            public List<QualificationListBean> getQualificationList() {
                return qualificationList;
            }

            public void setQualificationList(List<QualificationListBean> qualificationList) {
                this.qualificationList = qualificationList;
            }

            public static class CitySelectorListBean {

                private String province;
                /**
                 * Shares its name with the String field inside CityBean; this one is the list,
                 * that one a single city's name.
                 */
                private List<CityBean> city;

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public void setCity(List<CityBean> city) {
                    this.city = city;
                }

                /**
                 * Wraps a single city name in its own object rather than a plain string.
                 */
                public static class CityBean {

                    private String city;

                    public String getCity() {
                        return city;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }
                }
            }

            public static class QualificationListBean {

                /**
                 * Kept apart from the qualification text, so two items can share a label and still
                 * differ by id.
                 */
                private String id;
                private String qualification;
                /**
                 * False by default, so every qualification starts unchecked until setCheck(true)
                 * is called.
                 */
                private boolean check;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getQualification() {
                    return qualification;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}

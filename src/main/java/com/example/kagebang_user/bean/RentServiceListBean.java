/*
 * Models one page of rent services as extend, then data, with a hasNextPage flag and a list of
 * service rows. A reader goes through getExtend().getData(), uses the flag to decide on loading
 * more and reads the list for the rows. Object levels are null until set, and the flag defaults to
 * false. Rows mix private fields behind underscore-named accessors with two public fields that
 * have no accessors.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * One page of rent services.
 */
public class RentServiceListBean {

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
             * False by default, so a page with the flag unset reads as the last one.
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

            /**
             * Text fields start null and number fields start at zero until set; setters store
             * values with no checks.
             */
            public static class ListBean {

                /**
                 * region_full_name and score are public with no getter or setter, so callers read
                 * and write them directly.
                 */
                public String region_full_name;
                /**
                 * Text, not a number, so any sorting or arithmetic on it needs parsing first.
                 */
                public String score;
                private String service_id;
                private String service_name;
                private String rent_mode;
                /**
                 * One string per service, whereas the criteria bean lists qualifications as
                 * separate items with ids.
                 */
                private String qualification;
                /**
                 * annual_rate and annual_cost are doubles, while collection_year, loan and
                 * staging_number are ints.
                 */
                private double annual_rate;
                private double annual_cost;
                private int collection_year;
                /**
                 * Unlike the other amounts this is text, so it can't be added to them without
                 * parsing.
                 */
                private String insured_amount;
                private int loan;
                private int staging_number;

                /**
                 * Accessor names keep the underscores of their fields, for example getService_id
                 * for service_id.
                 */
                public String getService_id() {
                    return service_id;
                }

                public void setService_id(String service_id) {
                    this.service_id = service_id;
                }

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }

                public String getRent_mode() {
                    return rent_mode;
                }

                public void setRent_mode(String rent_mode) {
                    this.rent_mode = rent_mode;
                }

                public String getQualification() {
                    return qualification;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public double getAnnual_rate() {
                    return annual_rate;
                }

                public void setAnnual_rate(double annual_rate) {
                    this.annual_rate = annual_rate;
                }

                public double getAnnual_cost() {
                    return annual_cost;
                }

                public void setAnnual_cost(double annual_cost) {
                    this.annual_cost = annual_cost;
                }

                public int getCollection_year() {
                    return collection_year;
                }

                public void setCollection_year(int collection_year) {
                    this.collection_year = collection_year;
                }

                public String getInsured_amount() {
                    return insured_amount;
                }

                public void setInsured_amount(String insured_amount) {
                    this.insured_amount = insured_amount;
                }

                public int getLoan() {
                    return loan;
                }

                public void setLoan(int loan) {
                    this.loan = loan;
                }

                public int getStaging_number() {
                    return staging_number;
                }

                public void setStaging_number(int staging_number) {
                    this.staging_number = staging_number;
                }
            }
        }
    }
}

/*
 * Holds one response as nested plain objects. The top level has an integer code, a message and a
 * success flag, plus an extend wrapper whose only content is data. The data object gathers a shop,
 * a vehicle, an annual rate, several lists and a few loose strings. No type here computes or
 * checks anything: every method only stores or returns a field, so values come in through setters
 * or direct field writes and leave through getters or public fields. A reader walks
 * getExtend().getData() and then down to the shop, the vehicle or a list, and any link on that
 * path can be null until something sets it.
 */
package com.example.kagebang_user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result; code, msg and success are independent fields with no rule tying them together,
 * so a caller deciding whether to read extend must check whichever one it relies on.
 */
public class VehicleRentInfoBean {

    /**
     * If nothing sets them, code stays 0 and success stays false, so an unset response reads as
     * unsuccessful.
     */
    private int code;
    private String msg;
    private boolean success;
    /**
     * Null until setExtend is called, and getExtend returns that same reference, so a caller must
     * null-check it before calling getData.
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
     * A one-field wrapper that adds no data of its own, only one more level (extend, then data)
     * between the top level and the payload.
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
         * The payload. Most fields are private with accessors, but creditStatusList,
         * housingSituationList and handlingCostsStr are public with no getters or setters, so code
         * reaching them uses the fields directly.
         */
        public static class DataBean {

            private ShopInfoBean shopInfo;
            private VehicleInfoBean vehicleInfo;
            /**
             * Defaults to 0.0 if never set; as a primitive double it cannot show that the value
             * was absent.
             */
            private double annualRate;
            /**
             * These lists start null, and the getters hand back the stored list itself rather than
             * a copy, so a change a caller makes to a returned list shows up in this object.
             */
            private List<LoanListBean> loanList;
            private List<StagingNumberListBean> stagingNumberList;
            private List<MaterialResourceListBean> materialResourceList;
            private List<ShopLabelInfoBean> shopLabelInfo;
            /**
             * Elements here and in housingSituationList implement Serializable, unlike the other
             * nested types in this file.
             */
            public List<CreditStatusBean> creditStatusList;
            public List<HousingSituatBean> housingSituationList;
            /**
             * Kept as a string, so any arithmetic on it needs parsing by the caller first.
             */
            public String handlingCostsStr;
            /**
             * Unlike the public fields just above, debtor is private and reachable only through
             * getDebtor and setDebtor.
             */
            private String debtor;

            public String getDebtor() {
                return debtor;
            }

            public void setDebtor(String debtor) {
                this.debtor = debtor;
            }

            /**
             * Each entry wraps one string, so a list of these carries one credit status per
             * element.
             */
            public static class CreditStatusBean implements Serializable {
                public String creditStatus;
            }
            /**
             * Each entry wraps one housingSituation string, one per list element.
             */
            public static class HousingSituatBean implements Serializable {
                public String housingSituation;
            }
            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }

            public VehicleInfoBean getVehicleInfo() {
                return vehicleInfo;
            }

            public void setVehicleInfo(VehicleInfoBean vehicleInfo) {
                this.vehicleInfo = vehicleInfo;
            }

            public double getAnnualRate() {
                return annualRate;
            }

            public void setAnnualRate(double annualRate) {
                this.annualRate = annualRate;
            }

            public List<LoanListBean> getLoanList() {
                return loanList;
            }

            public void setLoanList(List<LoanListBean> loanList) {
                this.loanList = loanList;
            }

            public List<ShopLabelInfoBean> getShopLabelInfo() {
                return shopLabelInfo;
            }

            public void setShopLabelInfo(List<ShopLabelInfoBean> shopLabelInfo) {
                this.shopLabelInfo = shopLabelInfo;
            }

            public List<StagingNumberListBean> getStagingNumberList() {
                return stagingNumberList;
            }

            public void setStagingNumberList(List<StagingNumberListBean> stagingNumberList) {
                this.stagingNumberList = stagingNumberList;
            }

            public List<MaterialResourceListBean> getMaterialResourceList() {
                return materialResourceList;
            }

            public void setMaterialResourceList(List<MaterialResourceListBean> materialResourceList) {
                this.materialResourceList = materialResourceList;
            }

            /**
             * Shop details. The names keep their underscores (shop_id, deal_number), so any
             * mapping that matches by field name must use those exact spellings, and under such a
             * mapping renaming a field changes the key it matches.
             */
            public static class ShopInfoBean {

                private String shop_id;
                private String shop_name;
                private String contact_number;
                private String shop_cover_url;
                /**
                 * score is a String while deal_number is an int and deal_amount a double, so
                 * comparing or averaging scores requires parsing them first.
                 */
                private String score;
                /**
                 * full_name and name are two separate fields with no code relating them.
                 */
                private String full_name;
                private int deal_number;
                private double deal_amount;
                /**
                 * region_code also appears in VehicleInfoBean; the two are independent fields and
                 * nothing keeps them equal.
                 */
                private String region_code;
                private String name;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getFull_name() {
                    return full_name;
                }

                public void setFull_name(String full_name) {
                    this.full_name = full_name;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getShop_cover_url() {
                    return shop_cover_url;
                }

                public void setShop_cover_url(String shop_cover_url) {
                    this.shop_cover_url = shop_cover_url;
                }

                public int getDeal_number() {
                    return deal_number;
                }

                public void setDeal_number(int deal_number) {
                    this.deal_number = deal_number;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public double getDeal_amount() {
                    return deal_amount;
                }

                public void setDeal_amount(double deal_amount) {
                    this.deal_amount = deal_amount;
                }

                public String getContact_number() {
                    return contact_number;
                }

                public void setContact_number(String contact_number) {
                    this.contact_number = contact_number;
                }

                public String getRegion_code() {
                    return region_code;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }
            }

            /**
             * Vehicle details in a plain holder like ShopInfoBean; numeric fields default to 0 or
             * 0.0 when never set.
             */
            public static class VehicleInfoBean {

                private String vehicle_title;
                private String vehicle_id;
                private String cover_img_url;
                private String full_name;
                /**
                 * Stored as text; nothing here parses or validates its format.
                 */
                private String product_date;
                private String region_code;
                private double apparent_mileage;
                /**
                 * An int rather than a boolean, so callers compare it against numbers instead of
                 * testing it as true or false.
                 */
                private int is_accident;
                private double price;
                private int licence_year;
                private String source_no;
                /**
                 * A bare int; no constants in this file attach meaning to its values.
                 */
                private int category;

                public String getSource_no() {
                    return source_no;
                }

                public void setSource_no(String source_no) {
                    this.source_no = source_no;
                }

                public String getFull_name() {
                    return full_name;
                }

                public void setFull_name(String full_name) {
                    this.full_name = full_name;
                }

                public int getIs_accident() {
                    return is_accident;
                }

                public void setIs_accident(int is_accident) {
                    this.is_accident = is_accident;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getLicence_year() {
                    return licence_year;
                }

                public void setLicence_year(int licence_year) {
                    this.licence_year = licence_year;
                }

                public double getApparent_mileage() {
                    return apparent_mileage;
                }

                public void setApparent_mileage(double apparent_mileage) {
                    this.apparent_mileage = apparent_mileage;
                }

                public String getVehicle_title() {
                    return vehicle_title;
                }

                public void setVehicle_title(String vehicle_title) {
                    this.vehicle_title = vehicle_title;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public String getProduct_date() {
                    return product_date;
                }

                public void setProduct_date(String product_date) {
                    this.product_date = product_date;
                }

                public String getRegion_code() {
                    return region_code;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }
            }

            /**
             * One entry of loanList; loan is a string, so any amount it holds needs parsing before
             * use.
             */
            public static class LoanListBean {

                private String loan;

                public String getLoan() {
                    return loan;
                }

                public void setLoan(String loan) {
                    this.loan = loan;
                }
            }

            /**
             * One entry of stagingNumberList holding a single int, so the list can carry several
             * such numbers, one per element.
             */
            public static class StagingNumberListBean {

                private int stagingNumber;

                public int getStagingNumber() {
                    return stagingNumber;
                }

                public void setStagingNumber(int stagingNumber) {
                    this.stagingNumber = stagingNumber;
                }
            }

            /**
             * One entry of materialResourceList wrapping a single string.
             */
            public static class MaterialResourceListBean {

                private String materialResource;

                public String getMaterialResource() {
                    return materialResource;
                }

                public void setMaterialResource(String materialResource) {
                    this.materialResource = materialResource;
                }
            }

            /**
             * One entry of shopLabelInfo pairing an id with a qualification string; nothing
             * prevents two entries from sharing an id.
             */
            public static class ShopLabelInfoBean {

                private String id;
                private String qualification;

                public String getQualification() {
                    return qualification;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

        }
    }
}

/*
 * Holds the parsed form of a vehicle detail reply. An outer envelope of code, msg and success
 * wraps extend, which wraps data, and data carries the vehicle's price and title, its shop, its
 * service contacts, labels, images and a table of parameters. Gson fills these classes, as the
 * @SerializedName import shows, by matching each JSON key to the field of the same name, so the
 * field names here are wire names: renaming one silently drops its value. Readers walk
 * getExtend().getData() and then into the nested beans, and each hop may be null when its key is
 * absent.
 */
package com.example.kagebang_user.bean;

import com.example.kagebang_user.bean.newbean.car.CarDetailImageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. code, msg and success are stored as received and nothing here acts on them,
 * so a caller must test success or code before trusting extend.
 */
public class NewVehicleDetailBean {

    /**
     * When this key is missing, Gson leaves the field at 0 and success at false, so a truncated
     * reply looks the same as one that reports failure.
     */
    private int code;
    private String msg;
    private boolean success;
    /**
     * Null whenever the reply omits extend, so both this level and getData() need a null check
     * before any vehicle field is read.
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

    /**
     * Returns the stored object itself, not a copy, so changes made through it alter this bean.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * Exists to mirror the JSON nesting of extend then data, and holds nothing but data.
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
         * Vehicle detail payload. Each list stays null rather than empty when its key is absent,
         * so check for null before iterating; the nested beans become null in the same way.
         */
        public static class DataBean {

            /**
             * Has a getter but no setter. Gson writes private fields by reflection, not through
             * setters, so this field is still filled from JSON.
             */
            private String serviceAssuranceContent;
            /**
             * Public and without accessors, so it is reached as a plain field; Gson fills public
             * fields the same way as private ones.
             */
            public String shareUrl;
            /**
             * Kept as the raw number from the reply, and this class gives its values no meaning. A
             * JSON number with a non-zero fraction cannot be read into an int, and makes Gson's
             * parse fail.
             */
            private int vehicleStatus;
            /**
             * Also a plain int. It reads 0 both when the server sends 0 and when the key is
             * missing, so the two cases cannot be told apart here.
             */
            private int collectionFlag;
            private ServieInfoBean servieInfo;
            private ShopInfoBean shopInfo;
            private VehicleBaseInfoBean vehicleBaseInfo;
            /**
             * Like serviceAssuranceContent, this has a getter only and is filled by reflection.
             */
            private List<ServiceAssuranceInfoBean> serviceAssuranceInfo;
            private List<VehicleLabelInfoBean> vehicleLabelInfo;
            private List<ShopLabelInfoBean> shopLabelInfo;
            /**
             * Gson builds a List field as an ArrayList in the order of the JSON array, so index 0
             * is the first image the reply lists.
             */
            private List<VehicleImgListBean> vehicleImgList;
            /**
             * Declared as a list, so the JSON must send an array under this key; a single object
             * here makes the parse fail.
             */
            private List<VehicleParamInfoBean> vehicleParamInfo;
            /**
             * The element type comes from the newbean.car package. This field is public and has no
             * accessors, so it is reached as a plain field.
             */
            public List<CarDetailImageBean> vehicleDetailList;

            public String getServiceAssuranceContent() {
                return serviceAssuranceContent;
            }


            /**
             * Returns the stored list itself, so adding or removing items through it changes this
             * bean's data.
             */
            public List<ServiceAssuranceInfoBean> getServiceAssuranceInfo() {
                return serviceAssuranceInfo;
            }

            public int getVehicleStatus() {
                return vehicleStatus;
            }

            public void setVehicleStatus(int vehicleStatus) {
                this.vehicleStatus = vehicleStatus;
            }

            public int getCollectionFlag() {
                return collectionFlag;
            }

            public void setCollectionFlag(int collectionFlag) {
                this.collectionFlag = collectionFlag;
            }

            public ServieInfoBean getServieInfo() {
                return servieInfo;
            }

            public void setServieInfo(ServieInfoBean servieInfo) {
                this.servieInfo = servieInfo;
            }

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }

            public VehicleBaseInfoBean getVehicleBaseInfo() {
                return vehicleBaseInfo;
            }

            public void setVehicleBaseInfo(VehicleBaseInfoBean vehicleBaseInfo) {
                this.vehicleBaseInfo = vehicleBaseInfo;
            }



            public List<VehicleLabelInfoBean> getVehicleLabelInfo() {
                return vehicleLabelInfo;
            }

            public void setVehicleLabelInfo(List<VehicleLabelInfoBean> vehicleLabelInfo) {
                this.vehicleLabelInfo = vehicleLabelInfo;
            }

            public List<ShopLabelInfoBean> getShopLabelInfo() {
                return shopLabelInfo;
            }

            public void setShopLabelInfo(List<ShopLabelInfoBean> shopLabelInfo) {
                this.shopLabelInfo = shopLabelInfo;
            }

            public List<VehicleImgListBean> getVehicleImgList() {
                return vehicleImgList;
            }

            public void setVehicleImgList(List<VehicleImgListBean> vehicleImgList) {
                this.vehicleImgList = vehicleImgList;
            }

            public List<VehicleParamInfoBean> getVehicleParamInfo() {
                return vehicleParamInfo;
            }

            public void setVehicleParamInfo(List<VehicleParamInfoBean> vehicleParamInfo) {
                this.vehicleParamInfo = vehicleParamInfo;
            }


            /**
             * One entry of serviceAssuranceInfo. image_url and title keep snake_case because they
             * must equal the JSON keys inside each array element.
             */
            public static class ServiceAssuranceInfoBean {

                private String image_url;
                private String title;

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Contact details for the vehicle: a phone number and two URLs, all kept as plain
             * strings with no format check.
             */
            public static class ServieInfoBean {

                private String phoneNumber;
                private String serviceUrl;
                private String vehicleDetailPageUrl;

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                public void setPhoneNumber(String phoneNumber) {
                    this.phoneNumber = phoneNumber;
                }

                public String getServiceUrl() {
                    return serviceUrl;
                }

                public void setServiceUrl(String serviceUrl) {
                    this.serviceUrl = serviceUrl;
                }

                public String getVehicleDetailPageUrl() {
                    return vehicleDetailPageUrl;
                }

                public void setVehicleDetailPageUrl(String vehicleDetailPageUrl) {
                    this.vehicleDetailPageUrl = vehicleDetailPageUrl;
                }
            }

            /**
             * Shop that lists the vehicle. Keys in this object are snake_case while DataBean's are
             * camelCase, so each field must keep the casing that its own JSON object uses.
             */
            public static class ShopInfoBean {

                private String shop_id;
                /**
                 * Held as a String. Gson also accepts a JSON number for a String field and keeps
                 * its text, for example 4.5 becomes "4.5", so parse it before doing arithmetic.
                 */
                private String score;
                private String full_name;
                private String name;
                private String shop_cover_url;
                /**
                 * An int count. A missing key leaves 0, and an explicit JSON null also leaves the
                 * primitive at 0.
                 */
                private int deal_number;
                private String shop_name;
                /**
                 * A double, so decimal amounts carry binary rounding; for exact sums convert to
                 * BigDecimal before doing arithmetic.
                 */
                private double deal_amount;
                private String contact_number;
                private String region_code;
                /**
                 * A public int with no accessors, 0 when absent; this class does not interpret its
                 * values.
                 */
                public int attestation;
                public String business_license_url;//营业执照url
                public String permit_licence_url;//许可证url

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
             * Headline facts for the vehicle: price, region, title, source number and a cover
             * image URL.
             */
            public static class VehicleBaseInfoBean {

                /**
                 * An int, not a boolean. A JSON true or false under this key makes the parse fail.
                 */
                private int includeCardFee;
                /**
                 * The raw number from the reply; this class fixes no unit or scale for it.
                 */
                private double price;
                private String regionName;
                private String vehicleTitle;
                private String sourceNo;
                /**
                 * Public with no accessors, unlike its neighbours, so it is read and set as a
                 * field.
                 */
                public String vehicleCoverUrl;

                public int getIncludeCardFee() {
                    return includeCardFee;
                }

                public void setIncludeCardFee(int includeCardFee) {
                    this.includeCardFee = includeCardFee;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public String getVehicleTitle() {
                    return vehicleTitle;
                }

                public void setVehicleTitle(String vehicleTitle) {
                    this.vehicleTitle = vehicleTitle;
                }

                public String getSourceNo() {
                    return sourceNo;
                }

                public void setSourceNo(String sourceNo) {
                    this.sourceNo = sourceNo;
                }


            }

            /**
             * One label attached to the vehicle: an id and a display name, both strings.
             */
            public static class VehicleLabelInfoBean {

                private String label_id;
                private String label_name;

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }

                public String getLabel_id() {
                    return label_id;
                }

                public void setLabel_id(String label_id) {
                    this.label_id = label_id;
                }
            }

            /**
             * One shop label: its qualification text and its id, both strings.
             */
            public static class ShopLabelInfoBean {

                private String qualification;
                private String id;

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

            /**
             * One image of the vehicle. img_id names the image and vehicle_id names the vehicle it
             * belongs to; both stay as strings even if the reply sends numbers.
             */
            public static class VehicleImgListBean {

                private String img_url;
                private String img_id;
                private String vehicle_id;

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_id() {
                    return img_id;
                }

                public void setImg_id(String img_id) {
                    this.img_id = img_id;
                }

                public String getVehicle_id() {
                    return vehicle_id;
                }

                public void setVehicle_id(String vehicle_id) {
                    this.vehicle_id = vehicle_id;
                }
            }

            /**
             * Parameter table whose field names are the server's own Chinese labels. Java allows
             * these as identifiers, and Gson uses each name as its JSON key, so the names must not
             * be translated or renamed.
             */
            public static class VehicleParamInfoBean {

                /**
                 * Every value in this class is a String, numbers with their units included, so
                 * nothing is parsed here and an absent key leaves null.
                 */
                private String 排放标准;
                private String 轴距;
                private String 车身高度;
                private String 排量;
                private String 燃料种类;
                private String 发动机;
                private String 汽缸数;
                private String 变速箱;
                private String 公告型号;
                private String 车身长度;
                private String 最大马力;
                private String 换挡方式;
                private String 额定转速;
                private String 车身宽度;
                private String 轮胎数;
                private String 总质量;
                private String 轮胎规格;
                private String 额定载重;

                private String 驱动形式;

                // The JSON key contains a '/', so it cannot be used as a field name directly
                @SerializedName("油箱/汽罐容量")
                private String capacityParam;

                /**
                 * From here on, fields map by name again; the annotation above applies to
                 * capacityParam alone.
                 */
                private String 后桥允许载荷;
                private String 后桥描述;
                private String 前进档位;
                private String 倒挡数;

                /**
                 * Each accessor name embeds its field name, so renaming a field to follow a
                 * changed JSON key means renaming its getter and setter too.
                 */
                public String get公告型号() {
                    return 公告型号;
                }

                public void set公告型号(String 公告型号) {
                    this.公告型号 = 公告型号;
                }

                public String get驱动形式() {
                    return 驱动形式;
                }

                public void set驱动形式(String 驱动形式) {
                    this.驱动形式 = 驱动形式;
                }

                public String get车身长度() {
                    return 车身长度;
                }

                public void set车身长度(String 车身长度) {
                    this.车身长度 = 车身长度;
                }

                public String get车身宽度() {
                    return 车身宽度;
                }

                public void set车身宽度(String 车身宽度) {
                    this.车身宽度 = 车身宽度;
                }

                public String get车身高度() {
                    return 车身高度;
                }

                public void set车身高度(String 车身高度) {
                    this.车身高度 = 车身高度;
                }

                public String get排放标准() {
                    return 排放标准;
                }

                public void set排放标准(String 排放标准) {
                    this.排放标准 = 排放标准;
                }

                public String get燃料种类() {
                    return 燃料种类;
                }

                public void set燃料种类(String 燃料种类) {
                    this.燃料种类 = 燃料种类;
                }

                public String get变速箱() {
                    return 变速箱;
                }

                public void set变速箱(String 变速箱) {
                    this.变速箱 = 变速箱;
                }

                public String get发动机() {
                    return 发动机;
                }

                public void set发动机(String 发动机) {
                    this.发动机 = 发动机;
                }

                public String get最大马力() {
                    return 最大马力;
                }

                public void set最大马力(String 最大马力) {
                    this.最大马力 = 最大马力;
                }

                public String get换挡方式() {
                    return 换挡方式;
                }

                public void set换挡方式(String 换挡方式) {
                    this.换挡方式 = 换挡方式;
                }

                public String get总质量() {
                    return 总质量;
                }

                public void set总质量(String 总质量) {
                    this.总质量 = 总质量;
                }

                public String get轮胎规格() {
                    return 轮胎规格;
                }

                public void set轮胎规格(String 轮胎规格) {
                    this.轮胎规格 = 轮胎规格;
                }

                public String get轮胎数() {
                    return 轮胎数;
                }

                public void set轮胎数(String 轮胎数) {
                    this.轮胎数 = 轮胎数;
                }

                public String get轴距() {
                    return 轴距;
                }

                public void set轴距(String 轴距) {
                    this.轴距 = 轴距;
                }

                public String get额定载重() {
                    return 额定载重;
                }

                public void set额定载重(String 额定载重) {
                    this.额定载重 = 额定载重;
                }

                public String get汽缸数() {
                    return 汽缸数;
                }

                public void set汽缸数(String 汽缸数) {
                    this.汽缸数 = 汽缸数;
                }

                public String get排量() {
                    return 排量;
                }

                public void set排量(String 排量) {
                    this.排量 = 排量;
                }

                public String get额定转速() {
                    return 额定转速;
                }

                public void set额定转速(String 额定转速) {
                    this.额定转速 = 额定转速;
                }

                public String get前进档位() {
                    return 前进档位;
                }

                public void set前进档位(String 前进档位) {
                    this.前进档位 = 前进档位;
                }

                public String get倒挡数() {
                    return 倒挡数;
                }

                public void set倒挡数(String 倒挡数) {
                    this.倒挡数 = 倒挡数;
                }

                public String get后桥描述() {
                    return 后桥描述;
                }

                public void set后桥描述(String 后桥描述) {
                    this.后桥描述 = 后桥描述;
                }

                public String get后桥允许载荷() {
                    return 后桥允许载荷;
                }

                public void set后桥允许载荷(String 后桥允许载荷) {
                    this.后桥允许载荷 = 后桥允许载荷;
                }

                /**
                 * capacityParam is the only field in this class whose Java name differs from its
                 * JSON key. This getter returns whatever Gson read under the annotated key, and
                 * renaming it does not change which key is read.
                 */
                public String getCapacityParam() {
                    return capacityParam;
                }

                public void setCapacityParam(String capacityParam) {
                    this.capacityParam = capacityParam;
                }
            }
        }
    }
}

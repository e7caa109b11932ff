/*
 * Gson-shaped model of a vehicle detail response: an envelope with msg, code and success wraps
 * extend, whose data field carries the vehicle record, and each nested static class mirrors one
 * JSON object in that payload. Data flows one way: Gson builds the tree from JSON through each
 * class's implicit no-argument constructor and direct field access, then callers read it through
 * getters or, for a few public fields, directly. No class here holds logic, validation or shared
 * state; each getter returns the stored reference and each setter overwrites it. Absent keys leave
 * objects and lists null and numbers zero, so readers must null-check every level they walk.
 */
package com.example.kagebang_user.bean;

import com.example.kagebang_user.bean.newbean.car.CarDetailImageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OldVehicleDetailBean {

    /**
     * Text returned alongside the status; null when the response omits it.
     */
    private String msg;
    /**
     * Status number as sent; stays 0 when the key is missing, so this field alone cannot tell a
     * sent 0 from an absent code.
     */
    private int code;
    /**
     * Defaults to false when absent, so a reply missing this key reads the same as an explicit
     * false.
     */
    private boolean success;
    /**
     * Payload wrapper; null if the key is absent or JSON null, so a reader going through
     * getExtend().getData() must check both levels before using the record.
     */
    private ExtendBean extend;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    /**
     * Plain assignment with no null check; passing null detaches the whole payload tree from this
     * object.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    /**
     * One level of nesting between the envelope and the vehicle record; its only state is data,
     * and it also serves as the enclosing scope for the parameter and label types.
     */
    public static class ExtendBean {

        /**
         * Null when the JSON has no data key or sends null there; every field of the record is
         * reached through this reference.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * One element of the vehicleParamInfo list: a flat set of specification fields, all
         * String. Values are kept as the text Gson reads, with units or separators if the server
         * includes them, and nothing here parses or converts them; a JSON number in one of these
         * keys is still read into the String field. A field whose key is missing from a given
         * element stays null, so elements in the same list can differ in which fields are filled.
         */
        public static class VehicleParamInfoBean {


            /**
             * Java identifiers cannot contain a hyphen, so the annotation binds the hyphenated
             * JSON key to this field, whose name simply drops it; without the annotation Gson
             * would look for a key equal to the field name and never find this value.
             */
            @SerializedName("起重臂长度-全伸臂")
            private String 起重臂长度全伸臂;
            /**
             * Same hyphen mapping as the field above; the key and the field name differ only by
             * the removed hyphen, and changing either the annotation text or the server key breaks
             * the binding.
             */
            @SerializedName("起重臂长度-基本臂")
            private String 起重臂长度基本臂;

            /**
             * Bound to the hyphenated key; the separate 最大起升高度 field further down reads a
             * different key, so the two are filled independently and can both be set.
             */
            @SerializedName("最大起升高度-基本臂")
            private String 最大起升高度基本臂;

            /**
             * The parenthesised suffix and the slash cannot appear in an identifier, so the field
             * keeps only the part before them; because the annotation replaces the field name as
             * the key, a bare 泵送次数 key in the JSON would not be read into this field.
             */
            @SerializedName("泵送次数(低压/高压)")
            private String 泵送次数;

            /**
             * A full-width colon and a slash in the key are not identifier characters; the field
             * name keeps only the text before the colon, and the value arrives as one String.
             */
            @SerializedName("支腿展开宽度：前/后")
            private String 支腿展开宽度;

            /**
             * The × sign and the parentheses rule out the key as a field name; the value is still
             * plain text, so any dimension string is stored whole and unsplit.
             */
            @SerializedName("罐体外形(长×宽×高)")
            private String 罐体外形;

            /**
             * Another key with a colon and a × sign; the field stores the combined text, and
             * nothing here separates the two spans it may contain.
             */
            @SerializedName("支腿跨距：纵向×横向")
            private String 支腿跨距;

            /**
             * Paired low/high values arrive in a single string under this key; splitting on the
             * slash, if a caller needs the parts, is left to that caller.
             */
            @SerializedName("泵送排量(低压/高压)")
            private String 泵送排量;

            /**
             * The slash in the key is removed from the field name; the value stays one String
             * covering both parts of the key.
             */
            @SerializedName("油箱/汽罐容量")
            private String 油箱汽罐容量;

            /**
             * The slash in the key is dropped from the field name; this field is separate from
             * 起重臂全伸时间, which is read from its own unannotated key.
             */
            @SerializedName("起重臂全起/落时间")
            private String 起重臂全起落时间;

            /**
             * From here on the fields carry no annotation, so under Gson's default naming each
             * JSON key must equal the field name character for character; a key differing by a
             * space or by punctuation leaves its field null.
             */
            private String 驱动形式;
            private String 车身长度;
            private String 车身宽度;
            private String 车身高度;
            private String 排放标准;
            private String 燃料种类;
            private String 变速箱;
            private String 发动机;
            private String 最大马力;
            private String 换挡方式;
            private String 总质量;
            private String 额定质量;
            private String 轮胎规格;
            private String 轮胎数;
            private String 轴距;
            private String 前轮距;
            private String 后轮距;
            private String 额定载重;
            private String 汽缸数;
            private String 排量;
            private String 额定功率;
            private String 额定转速;
            private String 档位数;
            private String 前进档位;
            private String 倒挡数;
            private String 悬挂形式;
            private String 货箱形式;
            private String 箱体长度;
            private String 箱体宽度;
            private String 箱体高度;
            private String 工作重量;
            private String 总配重;
            private String 最小转弯半径;
            private String 最大爬坡度;
            private String 额定起重量;
            private String 额定起重力矩;
            /**
             * Unlike 起重臂长度全伸臂 above, this field has no annotation, so it is only filled when the
             * JSON key is written exactly as the field name, with no hyphen.
             */
            private String 额定起重力矩全伸臂;
            /**
             * Distinct from 最大起升高度基本臂; each reads its own key, and a caller showing one should not
             * assume the other is empty.
             */
            private String 最大起升高度;
            private String 起重臂截面;
            private String 副起重臂长度;
            private String 底盘型号;
            private String 主卷扬最大起升速度;
            private String 起重臂全伸时间;
            private String 供水方式;
            private String 回转速度;

            /**
             * Further unannotated fields; the blank-line grouping in the source has no effect on
             * how Gson binds them.
             */
            private String 后桥描述;
            private String 后桥允许载荷;
            private String 整车类型;
            private String 上装品牌;
            private String 罐体尺寸;
            private String 罐体容积;
            private String 运输介质;
            private String 底盘车系;
            private String 整车重量;
            private String 搅拌动容积;
            private String 进料速度;
            private String 出料速度;
            private String 出料残余率;
            private String 底盘品牌;

            /**
             * Same name-equals-key rule as the fields above; a value sent under a key spelled
             * differently is silently dropped.
             */
            private String 最大泵送高度;
            private String 臂架垂直高度;
            private String 臂架水平长度;
            private String 臂架垂直深度;
            private String 最小展开长度;
            private String 臂架臂节数;
            private String 转台旋转角度;
            private String 货箱尺寸;
            private String 制冷机组;
            private String 箱体容积;
            private String 牵引总质量;
            private String 驾驶室;
            private String 后桥速比;
            private String 前桥描述;
            private String 前桥允许载荷;
            private String 公告型号;

            /**
             * Only declared fields are read; any other key inside a parameter element is skipped
             * by Gson's reflective adapter rather than raising an error, so adding a key on the
             * server needs a matching field here.
             */
            private String 车桥品牌;
            private String 车桥数量;
            private String 车桥载荷;
            private String 纵梁高度;
            private String 上翼板;
            private String 下翼板;
            private String 腹板;
            private String 边梁;
            private String 箱板;
            private String 其他;


            /**
             * Each getter returns the stored String unchanged, possibly null; callers displaying
             * these values must handle null for any key the element lacked.
             */
            public String get公告型号() {
                return 公告型号;
            }

            /**
             * Setters only assign and neither trim nor validate; Gson does not call them during
             * parsing, because it writes fields directly, so logic added to a setter would not run
             * for parsed data.
             */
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

            public String get额定质量() {
                return 额定质量;
            }

            public void set额定质量(String 额定质量) {
                this.额定质量 = 额定质量;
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

            public String get前轮距() {
                return 前轮距;
            }

            public void set前轮距(String 前轮距) {
                this.前轮距 = 前轮距;
            }

            public String get后轮距() {
                return 后轮距;
            }

            public void set后轮距(String 后轮距) {
                this.后轮距 = 后轮距;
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

            public String get额定功率() {
                return 额定功率;
            }

            public void set额定功率(String 额定功率) {
                this.额定功率 = 额定功率;
            }

            public String get额定转速() {
                return 额定转速;
            }

            public void set额定转速(String 额定转速) {
                this.额定转速 = 额定转速;
            }

            public String get档位数() {
                return 档位数;
            }

            public void set档位数(String 档位数) {
                this.档位数 = 档位数;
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

            public String get悬挂形式() {
                return 悬挂形式;
            }

            public void set悬挂形式(String 悬挂形式) {
                this.悬挂形式 = 悬挂形式;
            }

            public String get货箱形式() {
                return 货箱形式;
            }

            public void set货箱形式(String 货箱形式) {
                this.货箱形式 = 货箱形式;
            }

            public String get箱体长度() {
                return 箱体长度;
            }

            public void set箱体长度(String 箱体长度) {
                this.箱体长度 = 箱体长度;
            }

            public String get箱体宽度() {
                return 箱体宽度;
            }

            public void set箱体宽度(String 箱体宽度) {
                this.箱体宽度 = 箱体宽度;
            }

            public String get箱体高度() {
                return 箱体高度;
            }

            public void set箱体高度(String 箱体高度) {
                this.箱体高度 = 箱体高度;
            }

            public String get工作重量() {
                return 工作重量;
            }

            public void set工作重量(String 工作重量) {
                this.工作重量 = 工作重量;
            }

            public String get总配重() {
                return 总配重;
            }

            public void set总配重(String 总配重) {
                this.总配重 = 总配重;
            }

            public String get最小转弯半径() {
                return 最小转弯半径;
            }

            public void set最小转弯半径(String 最小转弯半径) {
                this.最小转弯半径 = 最小转弯半径;
            }

            public String get最大爬坡度() {
                return 最大爬坡度;
            }

            public void set最大爬坡度(String 最大爬坡度) {
                this.最大爬坡度 = 最大爬坡度;
            }

            public String get额定起重量() {
                return 额定起重量;
            }

            public void set额定起重量(String 额定起重量) {
                this.额定起重量 = 额定起重量;
            }

            public String get额定起重力矩() {
                return 额定起重力矩;
            }

            public void set额定起重力矩(String 额定起重力矩) {
                this.额定起重力矩 = 额定起重力矩;
            }

            public String get额定起重力矩全伸臂() {
                return 额定起重力矩全伸臂;
            }

            public void set额定起重力矩全伸臂(String 额定起重力矩全伸臂) {
                this.额定起重力矩全伸臂 = 额定起重力矩全伸臂;
            }

            public String get最大起升高度基本臂() {
                return 最大起升高度基本臂;
            }

            public void set最大起升高度基本臂(String 最大起升高度基本臂) {
                this.最大起升高度基本臂 = 最大起升高度基本臂;
            }

            public String get最大起升高度() {
                return 最大起升高度;
            }

            public void set最大起升高度(String 最大起升高度) {
                this.最大起升高度 = 最大起升高度;
            }

            public String get起重臂截面() {
                return 起重臂截面;
            }

            public void set起重臂截面(String 起重臂截面) {
                this.起重臂截面 = 起重臂截面;
            }

            public String get起重臂长度基本臂() {
                return 起重臂长度基本臂;
            }

            public void set起重臂长度基本臂(String 起重臂长度基本臂) {
                this.起重臂长度基本臂 = 起重臂长度基本臂;
            }

            /**
             * Reads the annotated hyphenated key; if the annotation text is changed, this getter
             * starts returning null for every element.
             */
            public String get起重臂长度全伸臂() {
                return 起重臂长度全伸臂;
            }

            public void set起重臂长度全伸臂(String 起重臂长度全伸臂) {
                this.起重臂长度全伸臂 = 起重臂长度全伸臂;
            }

            public String get副起重臂长度() {
                return 副起重臂长度;
            }

            public void set副起重臂长度(String 副起重臂长度) {
                this.副起重臂长度 = 副起重臂长度;
            }

            public String get底盘型号() {
                return 底盘型号;
            }

            public void set底盘型号(String 底盘型号) {
                this.底盘型号 = 底盘型号;
            }

            public String get主卷扬最大起升速度() {
                return 主卷扬最大起升速度;
            }

            public void set主卷扬最大起升速度(String 主卷扬最大起升速度) {
                this.主卷扬最大起升速度 = 主卷扬最大起升速度;
            }

            public String get起重臂全伸时间() {
                return 起重臂全伸时间;
            }

            public void set起重臂全伸时间(String 起重臂全伸时间) {
                this.起重臂全伸时间 = 起重臂全伸时间;
            }

            /**
             * Returns the whole text bound to the slash key; any parts inside it are not
             * separated.
             */
            public String get起重臂全起落时间() {
                return 起重臂全起落时间;
            }

            public void set起重臂全起落时间(String 起重臂全起落时间) {
                this.起重臂全起落时间 = 起重臂全起落时间;
            }

            public String get回转速度() {
                return 回转速度;
            }

            public void set回转速度(String 回转速度) {
                this.回转速度 = 回转速度;
            }

            public String get支腿跨距() {
                return 支腿跨距;
            }

            public void set支腿跨距(String 支腿跨距) {
                this.支腿跨距 = 支腿跨距;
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

            public String get整车类型() {
                return 整车类型;
            }

            public void set整车类型(String 整车类型) {
                this.整车类型 = 整车类型;
            }

            public String get上装品牌() {
                return 上装品牌;
            }

            public void set上装品牌(String 上装品牌) {
                this.上装品牌 = 上装品牌;
            }

            public String get罐体尺寸() {
                return 罐体尺寸;
            }

            public void set罐体尺寸(String 罐体尺寸) {
                this.罐体尺寸 = 罐体尺寸;
            }

            public String get罐体容积() {
                return 罐体容积;
            }

            public void set罐体容积(String 罐体容积) {
                this.罐体容积 = 罐体容积;
            }

            public String get运输介质() {
                return 运输介质;
            }

            public void set运输介质(String 运输介质) {
                this.运输介质 = 运输介质;
            }

            public String get底盘车系() {
                return 底盘车系;
            }

            public void set底盘车系(String 底盘车系) {
                this.底盘车系 = 底盘车系;
            }

            public String get整车重量() {
                return 整车重量;
            }

            public void set整车重量(String 整车重量) {
                this.整车重量 = 整车重量;
            }

            public String get搅拌动容积() {
                return 搅拌动容积;
            }

            public void set搅拌动容积(String 搅拌动容积) {
                this.搅拌动容积 = 搅拌动容积;
            }

            public String get进料速度() {
                return 进料速度;
            }

            public void set进料速度(String 进料速度) {
                this.进料速度 = 进料速度;
            }

            public String get出料速度() {
                return 出料速度;
            }

            public void set出料速度(String 出料速度) {
                this.出料速度 = 出料速度;
            }

            public String get出料残余率() {
                return 出料残余率;
            }

            public void set出料残余率(String 出料残余率) {
                this.出料残余率 = 出料残余率;
            }

            public String get供水方式() {
                return 供水方式;
            }

            public void set供水方式(String 供水方式) {
                this.供水方式 = 供水方式;
            }

            public String get底盘品牌() {
                return 底盘品牌;
            }

            public void set底盘品牌(String 底盘品牌) {
                this.底盘品牌 = 底盘品牌;
            }

            public String get泵送排量() {
                return 泵送排量;
            }

            public void set泵送排量(String 泵送排量) {
                this.泵送排量 = 泵送排量;
            }

            public String get最大泵送高度() {
                return 最大泵送高度;
            }

            public void set最大泵送高度(String 最大泵送高度) {
                this.最大泵送高度 = 最大泵送高度;
            }

            /**
             * Returns the low/high text as one String; no part is extracted or converted to a
             * number.
             */
            public String get泵送次数() {
                return 泵送次数;
            }

            public void set泵送次数(String 泵送次数) {
                this.泵送次数 = 泵送次数;
            }

            public String get臂架垂直高度() {
                return 臂架垂直高度;
            }

            public void set臂架垂直高度(String 臂架垂直高度) {
                this.臂架垂直高度 = 臂架垂直高度;
            }

            public String get臂架水平长度() {
                return 臂架水平长度;
            }

            public void set臂架水平长度(String 臂架水平长度) {
                this.臂架水平长度 = 臂架水平长度;
            }

            public String get臂架垂直深度() {
                return 臂架垂直深度;
            }

            public void set臂架垂直深度(String 臂架垂直深度) {
                this.臂架垂直深度 = 臂架垂直深度;
            }

            public String get最小展开长度() {
                return 最小展开长度;
            }

            public void set最小展开长度(String 最小展开长度) {
                this.最小展开长度 = 最小展开长度;
            }

            public String get臂架臂节数() {
                return 臂架臂节数;
            }

            public void set臂架臂节数(String 臂架臂节数) {
                this.臂架臂节数 = 臂架臂节数;
            }

            public String get转台旋转角度() {
                return 转台旋转角度;
            }

            public void set转台旋转角度(String 转台旋转角度) {
                this.转台旋转角度 = 转台旋转角度;
            }

            public String get支腿展开宽度() {
                return 支腿展开宽度;
            }

            public void set支腿展开宽度(String 支腿展开宽度) {
                this.支腿展开宽度 = 支腿展开宽度;
            }

            public String get货箱尺寸() {
                return 货箱尺寸;
            }

            public void set货箱尺寸(String 货箱尺寸) {
                this.货箱尺寸 = 货箱尺寸;
            }

            public String get制冷机组() {
                return 制冷机组;
            }

            public void set制冷机组(String 制冷机组) {
                this.制冷机组 = 制冷机组;
            }

            /**
             * Returns the dimension text as sent, with no splitting into separate measurements.
             */
            public String get罐体外形() {
                return 罐体外形;
            }

            public void set罐体外形(String 罐体外形) {
                this.罐体外形 = 罐体外形;
            }

            public String get箱体容积() {
                return 箱体容积;
            }

            public void set箱体容积(String 箱体容积) {
                this.箱体容积 = 箱体容积;
            }

            public String get牵引总质量() {
                return 牵引总质量;
            }

            public void set牵引总质量(String 牵引总质量) {
                this.牵引总质量 = 牵引总质量;
            }

            public String get驾驶室() {
                return 驾驶室;
            }

            public void set驾驶室(String 驾驶室) {
                this.驾驶室 = 驾驶室;
            }

            public String get后桥速比() {
                return 后桥速比;
            }

            public void set后桥速比(String 后桥速比) {
                this.后桥速比 = 后桥速比;
            }

            public String get前桥描述() {
                return 前桥描述;
            }

            public void set前桥描述(String 前桥描述) {
                this.前桥描述 = 前桥描述;
            }

            public String get前桥允许载荷() {
                return 前桥允许载荷;
            }

            public void set前桥允许载荷(String 前桥允许载荷) {
                this.前桥允许载荷 = 前桥允许载荷;
            }

            /**
             * Returns the text bound to the slash key; a caller needing each part must split it.
             */
            public String get油箱汽罐容量() {
                return 油箱汽罐容量;
            }

            public void set油箱汽罐容量(String 油箱汽罐容量) {
                this.油箱汽罐容量 = 油箱汽罐容量;
            }

            public String get车桥品牌() {
                return 车桥品牌;
            }

            public void set车桥品牌(String 车桥品牌) {
                this.车桥品牌 = 车桥品牌;
            }

            public String get车桥数量() {
                return 车桥数量;
            }

            public void set车桥数量(String 车桥数量) {
                this.车桥数量 = 车桥数量;
            }

            public String get车桥载荷() {
                return 车桥载荷;
            }

            public void set车桥载荷(String 车桥载荷) {
                this.车桥载荷 = 车桥载荷;
            }

            public String get纵梁高度() {
                return 纵梁高度;
            }

            public void set纵梁高度(String 纵梁高度) {
                this.纵梁高度 = 纵梁高度;
            }

            public String get上翼板() {
                return 上翼板;
            }

            public void set上翼板(String 上翼板) {
                this.上翼板 = 上翼板;
            }

            public String get下翼板() {
                return 下翼板;
            }

            public void set下翼板(String 下翼板) {
                this.下翼板 = 下翼板;
            }

            public String get腹板() {
                return 腹板;
            }

            public void set腹板(String 腹板) {
                this.腹板 = 腹板;
            }

            public String get边梁() {
                return 边梁;
            }

            public void set边梁(String 边梁) {
                this.边梁 = 边梁;
            }

            public String get箱板() {
                return 箱板;
            }

            public void set箱板(String 箱板) {
                this.箱板 = 箱板;
            }

            /**
             * Last of the accessors; like the rest it can return null when the element omits the
             * key.
             */
            public String get其他() {
                return 其他;
            }

            public void set其他(String 其他) {
                this.其他 = 其他;
            }
        }

        /**
         * Label entry of the vehicle's label list; its snake_case fields bind to snake_case keys
         * by name. It has the same shape as RecommendationInfoBean.VehicleLabelBean but is a
         * distinct type, so a list of one cannot be assigned to a field typed with the other.
         */
        public static class VehicleLabelInfoBean {

            /**
             * A String, so a numeric id in the JSON is stored as its text form and compared as
             * text.
             */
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
         * The vehicle record: scalar flags, single nested objects for shop, service contacts,
         * procedures, base info and check result, and several lists. Each list getter returns the
         * list Gson built, not a copy, so adding to or removing from it changes this bean for
         * every holder of the same reference.
         */
        public static class DataBean {

            /**
             * Free text kept as sent; it sits beside the serviceAssuranceInfo list and nothing
             * here derives one from the other.
             */
            private String serviceAssuranceContent;
            private ShopInfoBean shopInfo;
            /**
             * Int flag as sent; this class attaches no meaning to particular values and leaves it
             * at 0 when the key is absent.
             */
            private int collectionFlag;
            /**
             * Gson binds this by the exact name servieInfo; renaming the field without an
             * annotation would leave it null.
             */
            private ServieInfoBean servieInfo;
            private ProceduresInfoBean proceduresInfo;
            private VehicleBaseInfoBean vehicleBaseInfo;
            /**
             * Count as sent; nothing here ties it to the sizes of the check result lists, so the
             * two need not agree.
             */
            private int defectiveQuantity;
            /**
             * Public with no accessor, so callers read it directly; Gson fills public and private
             * fields alike, so the visibility matters only to Java code.
             */
            public List<CarDetailImageBean> vehicleDetailList;
            private CheckResultInfoBean checkResultInfo;
            /**
             * Public and without accessors like vehicleDetailList; null when the key is missing.
             */
            public String shareUrl;
            /**
             * Int status as sent; no constants are defined for its values and an absent key reads
             * as 0.
             */
            private int vehicleStatus;
            private List<ServiceAssuranceInfoBean> serviceAssuranceInfo;
            private List<VehicleImgListBean> vehicleImgList;
            private List<VehicleLabelInfoBean> vehicleLabelInfo;
            private List<RecommendationInfoBean> recommendationInfo;
            private List<VehicleParamInfoBean> vehicleParamInfo;
            /**
             * The element type is unspecified, so Gson builds generic values: a JSON object
             * becomes a LinkedTreeMap, a number a Double and a string a String. Callers must check
             * each element's runtime type before casting.
             */
            private List<?> shopLabelInfo;

            public int getVehicleStatus() {
                return vehicleStatus;
            }

            public void setVehicleStatus(int vehicleStatus) {
                this.vehicleStatus = vehicleStatus;
            }

            public ProceduresInfoBean getProceduresInfo() {
                return proceduresInfo;
            }

            public void setProceduresInfo(ProceduresInfoBean proceduresInfo) {
                this.proceduresInfo = proceduresInfo;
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

            /**
             * Returns the raw flag; a 0 here may mean either a sent 0 or a missing key.
             */
            public int getCollectionFlag() {
                return collectionFlag;
            }

            public void setCollectionFlag(int collectionFlag) {
                this.collectionFlag = collectionFlag;
            }

            public VehicleBaseInfoBean getVehicleBaseInfo() {
                return vehicleBaseInfo;
            }

            public void setVehicleBaseInfo(VehicleBaseInfoBean vehicleBaseInfo) {
                this.vehicleBaseInfo = vehicleBaseInfo;
            }

            public CheckResultInfoBean getCheckResultInfo() {
                return checkResultInfo;
            }

            public void setCheckResultInfo(CheckResultInfoBean checkResultInfo) {
                this.checkResultInfo = checkResultInfo;
            }

            public int getDefectiveQuantity() {
                return defectiveQuantity;
            }

            public void setDefectiveQuantity(int defectiveQuantity) {
                this.defectiveQuantity = defectiveQuantity;
            }


            public String getServiceAssuranceContent() {
                return serviceAssuranceContent;
            }

            public void setServiceAssuranceContent(String serviceAssuranceContent) {
                this.serviceAssuranceContent = serviceAssuranceContent;
            }


            /**
             * Returns the wildcard list as is; elements read as Object, and through List<?>
             * nothing but null can be added.
             */
            public List<?> getShopLabelInfo() {
                return shopLabelInfo;
            }

            public void setShopLabelInfo(List<?> shopLabelInfo) {
                this.shopLabelInfo = shopLabelInfo;
            }


            /**
             * The same live list that Gson built; iterating it while another caller modifies it
             * can throw ConcurrentModificationException.
             */
            public List<VehicleImgListBean> getVehicleImgList() {
                return vehicleImgList;
            }

            public void setVehicleImgList(List<VehicleImgListBean> vehicleImgList) {
                this.vehicleImgList = vehicleImgList;
            }


            public List<RecommendationInfoBean> getRecommendationInfo() {
                return recommendationInfo;
            }

            public void setRecommendationInfo(List<RecommendationInfoBean> recommendationInfo) {
                this.recommendationInfo = recommendationInfo;
            }

            public List<ServiceAssuranceInfoBean> getServiceAssuranceInfo() {
                return serviceAssuranceInfo;
            }

            public void setServiceAssuranceInfo(List<ServiceAssuranceInfoBean> serviceAssuranceInfo) {
                this.serviceAssuranceInfo = serviceAssuranceInfo;
            }

            public List<VehicleLabelInfoBean> getVehicleLabelInfo() {
                return vehicleLabelInfo;
            }

            public void setVehicleLabelInfo(List<VehicleLabelInfoBean> vehicleLabelInfo) {
                this.vehicleLabelInfo = vehicleLabelInfo;
            }

            /**
             * An empty list and a null list are different outcomes: the first comes from a key
             * sent as [], the second from a missing key or JSON null.
             */
            public List<VehicleParamInfoBean> getVehicleParamInfo() {
                return vehicleParamInfo;
            }

            public void setVehicleParamInfo(List<VehicleParamInfoBean> vehicleParamInfo) {
                this.vehicleParamInfo = vehicleParamInfo;
            }


            /**
             * Core scalar data for the vehicle: title, region, price, a source number and a
             * card-fee flag, plus a public cover URL read directly by callers.
             */
            public static class VehicleBaseInfoBean {

                /**
                 * Public field with no getter, unlike its siblings; Gson still fills it by name.
                 */
                public String vehicleCoverUrl;
                private String vehicleTitle;
                private String regionName;
                /**
                 * Stored as a double, so an amount like 12.5 parses as written, but arithmetic on
                 * it carries binary rounding (0.1 + 0.2 gives 0.30000000000000004); formatting for
                 * display is left to callers.
                 */
                private double price;
                /**
                 * Kept as a String, so any leading zeros or letters in the number survive parsing.
                 */
                private String sourceNo;
                /**
                 * Declared int, so the key must carry a number; a JSON true or false here makes
                 * Gson's int reading fail and aborts the whole parse.
                 */
                private int includeCardFee;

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

                public int getIncludeCardFee() {
                    return includeCardFee;
                }

                public void setIncludeCardFee(int includeCardFee) {
                    this.includeCardFee = includeCardFee;
                }
            }



            /**
             * Root of a four-level inspection tree: categories hold items, items hold sub-items,
             * and sub-items hold an untyped detail list. Beside the tree it carries a total count,
             * a survey text and three person fields, all copied from the JSON.
             */
            public static class CheckResultInfoBean {

                /**
                 * Total as sent; it is not computed from the lists below and nothing checks that
                 * they agree.
                 */
                private int totalCheck;
                private String personId;
                private String personName;
                /**
                 * A String rather than a number, so any comparison or averaging first needs
                 * parsing and a plan for text that is not numeric.
                 */
                private String personScore;
                /**
                 * Free text as sent; null when the key is absent.
                 */
                private String vehicleSurvey;
                /**
                 * Top level of the tree; null when the response has no categories, so walking the
                 * tree starts with a null check here.
                 */
                private List<CheckResultOfCategoryListBean> checkResultOfCategoryList;

                public String getPersonId() {
                    return personId;
                }

                public void setPersonId(String personId) {
                    this.personId = personId;
                }

                public String getPersonName() {
                    return personName;
                }

                public void setPersonName(String personName) {
                    this.personName = personName;
                }

                public String getPersonScore() {
                    return personScore;
                }

                public void setPersonScore(String personScore) {
                    this.personScore = personScore;
                }

                public int getTotalCheck() {
                    return totalCheck;
                }

                public void setTotalCheck(int totalCheck) {
                    this.totalCheck = totalCheck;
                }

                public String getVehicleSurvey() {
                    return vehicleSurvey;
                }

                public void setVehicleSurvey(String vehicleSurvey) {
                    this.vehicleSurvey = vehicleSurvey;
                }

                public List<CheckResultOfCategoryListBean> getCheckResultOfCategoryList() {
                    return checkResultOfCategoryList;
                }

                public void setCheckResultOfCategoryList(List<CheckResultOfCategoryListBean> checkResultOfCategoryList) {
                    this.checkResultOfCategoryList = checkResultOfCategoryList;
                }

                /**
                 * One category of the inspection: a name, a result text, ordering and count
                 * fields, and the items belonging to it.
                 */
                public static class CheckResultOfCategoryListBean {

                    private String categoryName;
                    private String categoryResult;
                    /**
                     * Ordering key as sent; neither this class nor its lists sort by it, so list
                     * order is the JSON order unless a caller sorts.
                     */
                    private int sort;
                    /**
                     * Count as sent; it is not derived from checkResultOfItemList and may differ
                     * from that list's size.
                     */
                    private int itemNumber;
                    private List<CheckResultOfItemListBean> checkResultOfItemList;

                    public String getCategoryName() {
                        return categoryName;
                    }

                    public void setCategoryName(String categoryName) {
                        this.categoryName = categoryName;
                    }

                    public String getCategoryResult() {
                        return categoryResult;
                    }

                    public void setCategoryResult(String categoryResult) {
                        this.categoryResult = categoryResult;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getItemNumber() {
                        return itemNumber;
                    }

                    public void setItemNumber(int itemNumber) {
                        this.itemNumber = itemNumber;
                    }

                    public List<CheckResultOfItemListBean> getCheckResultOfItemList() {
                        return checkResultOfItemList;
                    }

                    public void setCheckResultOfItemList(List<CheckResultOfItemListBean> checkResultOfItemList) {
                        this.checkResultOfItemList = checkResultOfItemList;
                    }

                    /**
                     * One item inside a category; its result field is untyped and its sub-items
                     * form the next level.
                     */
                    public static class CheckResultOfItemListBean {

                        private String itemName;
                        private int itemNumber;
                        private int sort;
                        /**
                         * Typed Object, so Gson picks the runtime type from the JSON token: a
                         * string yields String, a number yields Double (so 1 becomes 1.0), an
                         * object yields LinkedTreeMap, and JSON null leaves null.
                         */
                        private Object itemResult;
                        /**
                         * Count as sent, independent of the size of checkResultOfSubItemList.
                         */
                        private int subItemNumber;
                        private List<CheckResultOfSubItemListBean> checkResultOfSubItemList;

                        public String getItemName() {
                            return itemName;
                        }

                        public void setItemName(String itemName) {
                            this.itemName = itemName;
                        }

                        public int getItemNumber() {
                            return itemNumber;
                        }

                        public void setItemNumber(int itemNumber) {
                            this.itemNumber = itemNumber;
                        }

                        public int getSort() {
                            return sort;
                        }

                        public void setSort(int sort) {
                            this.sort = sort;
                        }

                        /**
                         * Callers must check instanceof before casting; a cast to Integer fails
                         * because numbers arrive as Double.
                         */
                        public Object getItemResult() {
                            return itemResult;
                        }

                        public void setItemResult(Object itemResult) {
                            this.itemResult = itemResult;
                        }

                        public int getSubItemNumber() {
                            return subItemNumber;
                        }

                        public void setSubItemNumber(int subItemNumber) {
                            this.subItemNumber = subItemNumber;
                        }

                        public List<CheckResultOfSubItemListBean> getCheckResultOfSubItemList() {
                            return checkResultOfSubItemList;
                        }

                        public void setCheckResultOfSubItemList(List<CheckResultOfSubItemListBean> checkResultOfSubItemList) {
                            this.checkResultOfSubItemList = checkResultOfSubItemList;
                        }

                        /**
                         * Leaf level of the typed tree; below it only the untyped detail list
                         * remains.
                         */
                        public static class CheckResultOfSubItemListBean {

                            private String subItemId;
                            private String subItemName;
                            /**
                             * Int result code; its values are whatever the JSON holds, and this
                             * class defines no constants for them.
                             */
                            private int result;
                            private int sort;
                            /**
                             * Untyped like shopLabelInfo: elements arrive as generic maps, lists,
                             * strings or doubles and need runtime checks.
                             */
                            private List<?> checkResultOfSubItemDetailList;

                            public String getSubItemId() {
                                return subItemId;
                            }

                            public void setSubItemId(String subItemId) {
                                this.subItemId = subItemId;
                            }

                            public String getSubItemName() {
                                return subItemName;
                            }

                            public void setSubItemName(String subItemName) {
                                this.subItemName = subItemName;
                            }

                            public int getResult() {
                                return result;
                            }

                            public void setResult(int result) {
                                this.result = result;
                            }

                            public int getSort() {
                                return sort;
                            }

                            public void setSort(int sort) {
                                this.sort = sort;
                            }

                            public List<?> getCheckResultOfSubItemDetailList() {
                                return checkResultOfSubItemDetailList;
                            }

                            public void setCheckResultOfSubItemDetailList(List<?> checkResultOfSubItemDetailList) {
                                this.checkResultOfSubItemDetailList = checkResultOfSubItemDetailList;
                            }
                        }
                    }
                }
            }

            /**
             * Shop data with snake_case field names that match snake_case keys; a mix of text,
             * integer counts and double amounts.
             */
            public static class ShopInfoBean {

                /**
                 * Text id; two ids compare by exact string equality.
                 */
                private String shop_id;
                private String shop_name;
                /**
                 * Kept as a String so leading zeros and separators survive; converting it to a
                 * number would turn 0123 into 123.
                 */
                private String contact_number;
                private String region_code;
                private String full_name;
                private String name;
                /**
                 * Integer count; a fractional JSON value here makes the parse fail instead of
                 * rounding.
                 */
                private int deal_number;
                private int rent_deal_number;
                /**
                 * Double like deal_amount, so the rounding notes on price apply to any sum built
                 * from these amounts.
                 */
                private double rent_deal_amount;
                private double deal_amount;
                /**
                 * Double; absent reads as 0.0, the same as a sent zero score.
                 */
                private double score;
                /**
                 * Typed Object, so its runtime class depends on the JSON: a string arrives as
                 * String and null stays null; callers should test instanceof String before use.
                 */
                private Object shop_cover_url;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public double getRent_deal_amount() {
                    return rent_deal_amount;
                }

                public void setRent_deal_amount(double rent_deal_amount) {
                    this.rent_deal_amount = rent_deal_amount;
                }

                public String getFull_name() {
                    return full_name;
                }

                public void setFull_name(String full_name) {
                    this.full_name = full_name;
                }

                public int getRent_deal_number() {
                    return rent_deal_number;
                }

                public void setRent_deal_number(int rent_deal_number) {
                    this.rent_deal_number = rent_deal_number;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns Object; a string URL must be cast after an instanceof check.
                 */
                public Object getShop_cover_url() {
                    return shop_cover_url;
                }

                public void setShop_cover_url(Object shop_cover_url) {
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
             * Contact data bound from the servieInfo key: a phone number and two URL strings.
             */
            public static class ServieInfoBean {

                /**
                 * Kept as a String for the same reason as contact_number: a numeric type would
                 * lose leading zeros.
                 */
                private String phoneNumber;
                private String serviceUrl;
                /**
                 * URL text as sent; nothing here checks that it is well formed.
                 */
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
             * Registration, inspection and insurance data. Every field, dates included, is a
             * String copied verbatim; no date parsing happens here, so format checks belong to the
             * caller, and comparing two such strings lexically orders them correctly only when
             * both use one fixed-width pattern such as yyyy-MM-dd.
             */
            public static class ProceduresInfoBean {

                private String licence_date;
                private String product_date;
                private String registration_nature;
                private String vehicle_registration;
                private String transfer_message;
                private String inspection_expiry_date;
                private String comp_insurance_expiry_date;
                private String comm_insurance_expiry_date;
                /**
                 * A String even though it reads as an amount, so any arithmetic first needs
                 * parsing.
                 */
                private String last_premiums;

                public String getLast_premiums() {
                    return last_premiums;
                }

                public void setLast_premiums(String last_premiums) {
                    this.last_premiums = last_premiums;
                }

                public String getVehicle_registration() {
                    return vehicle_registration;
                }

                public void setVehicle_registration(String vehicle_registration) {
                    this.vehicle_registration = vehicle_registration;
                }

                public String getComm_insurance_expiry_date() {
                    return comm_insurance_expiry_date;
                }

                public void setComm_insurance_expiry_date(String comm_insurance_expiry_date) {
                    this.comm_insurance_expiry_date = comm_insurance_expiry_date;
                }

                public String getInspection_expiry_date() {
                    return inspection_expiry_date;
                }

                public void setInspection_expiry_date(String inspection_expiry_date) {
                    this.inspection_expiry_date = inspection_expiry_date;
                }

                public String getComp_insurance_expiry_date() {
                    return comp_insurance_expiry_date;
                }

                public void setComp_insurance_expiry_date(String comp_insurance_expiry_date) {
                    this.comp_insurance_expiry_date = comp_insurance_expiry_date;
                }

                public String getTransfer_message() {
                    return transfer_message;
                }

                public void setTransfer_message(String transfer_message) {
                    this.transfer_message = transfer_message;
                }

                public String getLicence_date() {
                    return licence_date;
                }

                public void setLicence_date(String licence_date) {
                    this.licence_date = licence_date;
                }

                public String getRegistration_nature() {
                    return registration_nature;
                }

                public void setRegistration_nature(String registration_nature) {
                    this.registration_nature = registration_nature;
                }

                public String getProduct_date() {
                    return product_date;
                }

                public void setProduct_date(String product_date) {
                    this.product_date = product_date;
                }
            }

            /**
             * One entry of the assurance list: a title and an image URL string, both possibly
             * null.
             */
            public static class ServiceAssuranceInfoBean {

                private String title;
                private String image_url;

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
             * One image entry; vehicle_id is repeated on each image, and nothing here checks it
             * against the parent record.
             */
            public static class VehicleImgListBean {

                private String vehicle_id;
                private String img_id;
                /**
                 * URL string as sent; an empty or null value is passed through unchanged to
                 * whoever loads it.
                 */
                private String img_url;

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
             * Compact record of a separate vehicle, with its own id, title, cover, price, dates
             * and labels; it holds no reference back to the enclosing DataBean.
             */
            public static class RecommendationInfoBean {

                private String type_id;
                private String vehicle_id;
                private String vehicle_title;
                private String cover_img_url;
                /**
                 * An int, unlike the String date fields, so a year is stored as a number and an
                 * absent key reads as 0.
                 */
                private int licence_year;
                /**
                 * Int code as sent; no constants map its values here.
                 */
                private int category;
                /**
                 * An int flag rather than a boolean; the bean gives no mapping of its values, and
                 * absence reads as 0.
                 */
                private int is_accident;
                /**
                 * Double price with the same binary rounding as VehicleBaseInfoBean.price.
                 */
                private double price;
                /**
                 * Double, so both whole and fractional mileage values parse; absent reads as 0.0.
                 */
                private double apparent_mileage;
                /**
                 * A String, like the date fields in ProceduresInfoBean, and equally unparsed.
                 */
                private String product_date;
                private String brand_id;
                private String date_added;
                /**
                 * Labels of this other vehicle, typed with the nested VehicleLabelBean rather than
                 * VehicleLabelInfoBean.
                 */
                private List<VehicleLabelBean> vehicle_label;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getProduct_date() {
                    return product_date;
                }

                public void setProduct_date(String product_date) {
                    this.product_date = product_date;
                }

                public String getDate_added() {
                    return date_added;
                }

                public void setDate_added(String date_added) {
                    this.date_added = date_added;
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

                public List<VehicleLabelBean> getVehicle_label() {
                    return vehicle_label;
                }

                public void setVehicle_label(List<VehicleLabelBean> vehicle_label) {
                    this.vehicle_label = vehicle_label;
                }

                /**
                 * Same two fields as VehicleLabelInfoBean but a separate type; converting between
                 * the two requires copying each field.
                 */
                public static class VehicleLabelBean {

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
            }
        }
    }
}

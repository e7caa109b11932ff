/*
 * Part of the backend stand-in: the API paths of login, the mine tab, profile, settings, account security and messages.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class ApiAccount {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        // 发送验证码: no SMS goes out; the code is kept for the phone (table sms_code)
        b.on("home/sendVerCode", p -> sendCode(b, p.get("mobile")));
        b.on("mine/sendVerCodeForValidate", p -> sendCode(b, p.get("mobile")));

        // 验证码登录: only the kept code; finds or makes the member of the phone; a disabled
        // account is refused with 401 as ApiMisc.member refuses it
        b.on("home/loginByVerCode", p -> {
            String mobile = p.getOrDefault("mobile", "");
            takeCode(b, mobile, p.get("verCode"));
            Map<String, Object> member = b.find("member", "mobile", mobile);
            if (member == null) {
                member = newMember(b, mobile);
            }
            if ("1".equals(member.get("disabled"))) {
                throw new Backend.Refusal(401, "账号已被禁用");
            }
            member.put("token", "token-" + member.get("member_id") + "-" + RANDOM.nextInt(100000));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", member.get("token"));
            Map<String, Object> userInfo = userInfo(member);
            userInfo.put("member_id", member.get("member_id"));
            data.put("userInfo", userInfo);
            Map<String, Object> service = Api.pick(b.table("service").get(0), "phone_number", "service_url");
            service.put("service_url", h5(service.get("service_url")));
            data.put("serviceInfo", service);
            return data;
        });

        // 设备信息: the member's row of this device's push ids; a post with none (logout) clears it
        b.on("home/updateDeviceInfo", p -> {
            Map<String, Object> device = Api.pick(ApiMisc.member(b, p.get("memberId")), "member_id");
            b.table("device").remove(b.find("device", "member_id", p.get("memberId")));
            String ids = "";
            for (String id : new String[] {"huaWeiToken", "oppoRegisterId", "vivoRegId"}) {
                device.put(id, p.getOrDefault(id, ""));
                ids += device.get(id);
            }
            if (!ids.isEmpty()) {
                b.table("device").add(device);
            }
            return "";
        });

        b.on("home/agreementInLoginPage", p -> {
            Map<String, Object> row = b.table("agreement").get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userAgreementUrl", h5(row.get("userAgreementUrl")));
            data.put("privacyPolicyUrl", h5(row.get("privacyPolicyUrl")));
            return data;
        });

        // 交易规则: every entry, its *_url columns as H5 addresses
        b.on("mine/tradingRules", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : b.table("trading_rules")) {
                Map<String, Object> rule = new LinkedHashMap<>(row);
                for (Map.Entry<String, Object> e : rule.entrySet()) {
                    if (e.getKey().endsWith("_url")) {
                        e.setValue(h5(e.getValue()));
                    }
                }
                list.add(rule);
            }
            return list;
        });

        b.on("mine/userInfo", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> data = userInfo(member);
            data.put("shop_status", Integer.valueOf(String.valueOf(member.get("shop_status"))));
            return data;
        });

        // 未读消息数: the member's messages not yet read (reading the list marks them read)
        b.on("mine/unreadMsgNum", p -> {
            int count = 0;
            for (Map<String, Object> row : b.table("message")) {
                if (row.get("member_id").equals(p.get("memberId")) && "0".equals(row.get("is_read"))) {
                    count++;
                }
            }
            return count;
        });

        // 上传图片: the stored file's path (relative to IMG_URL)
        b.on("mine/singlePicUpload", p -> {
            String files = p.get("files");
            if (files == null || files.isEmpty()) {
                throw new Backend.Refusal(400, "请选择图片");
            }
            return files.split(",")[0];
        });

        b.on("mine/updateAvatar", p -> {
            ApiMisc.member(b, p.get("memberId")).put("avatar_url", p.getOrDefault("newAvatarUrl", ""));
            return "";
        });
        b.on("mine/updateGender", p -> {
            String gender = p.getOrDefault("newGender", "");
            if (!"男".equals(gender) && !"女".equals(gender)) {
                throw new Backend.Refusal(400, "请选择性别");
            }
            ApiMisc.member(b, p.get("memberId")).put("gender", "男".equals(gender) ? "1" : "2");
            return "";
        });
        b.on("mine/updateNickname", p -> {
            String nickname = p.getOrDefault("newNickname", "").trim();
            if (nickname.isEmpty()) {
                throw new Backend.Refusal(400, "昵称不能为空");
            }
            ApiMisc.member(b, p.get("memberId")).put("nickname", nickname);
            return "";
        });

        b.on("mine/showLogOff", p -> b.table("account_setting").get(0).get("show_log_off"));

        // 更换手机号: the old phone's code, then the new phone's code and binding
        b.on("mine/valiOldMobileVerCode", p -> {
            Api.field(b, "member", "mobile", p.getOrDefault("mobile", ""), "该手机号未注册");
            takeCode(b, p.get("mobile"), p.get("verCode"));
            return "";
        });
        b.on("mine/bandingNewMobile", p -> {
            String newMobile = p.getOrDefault("newMobile", "");
            Map<String, Object> member = Api.field(b, "member", "mobile", p.getOrDefault("oldMobile", ""), "原手机号不存在");
            if (b.find("member", "mobile", newMobile) != null) {
                throw new Backend.Refusal(400, "该手机号已被绑定");
            }
            takeCode(b, newMobile, p.get("verCode"));
            member.put("mobile", newMobile);
            return "";
        });

        // 消息列表: the member's messages, newest first, paged by page/rows; the page served is read
        b.on("mine/messageList", p -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : b.table("message")) {
                if (row.get("member_id").equals(p.get("memberId"))) {
                    mine.add(row);
                }
            }
            mine.sort((x, y) -> String.valueOf(y.get("business_time")).compareTo(String.valueOf(x.get("business_time"))));
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            int rows = Integer.parseInt(p.getOrDefault("rows", "10"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * rows; i < Math.min(mine.size(), page * rows); i++) {
                mine.get(i).put("is_read", "1");
                list.add(message(b, mine.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasNextPage", page * rows < mine.size());
            data.put("list", list);
            return data;
        });

        // 车源转让: the receiver accepts (the vehicle becomes his, in his shop if he has one) or rejects
        b.on("mine/acceptCessionVehicle", p -> {
            Map<String, Object> msg = cession(b, p);
            Map<String, Object> vehicle = Api.field(b, "vehicle", "vehicle_id", String.valueOf(msg.get("vehicle_id")), "车辆不存在");
            vehicle.put("seller_id", p.get("currentMemberId"));
            Map<String, Object> shop = b.find("shop", "member_id", p.get("currentMemberId"));
            if (shop != null) {
                vehicle.put("shop_id", shop.get("shop_id"));
            }
            msg.put("deal_status", "0");
            msg.put("msg_content", "您已同意该车辆转让申请");
            return message(b, msg);
        });
        b.on("mine/rejectCessionVehicle", p -> {
            Map<String, Object> msg = cession(b, p);
            msg.put("deal_status", "0");
            msg.put("msg_content", "您已拒绝该车辆转让申请");
            return message(b, msg);
        });
    }

    private static Object sendCode(Backend b, String mobile) {
        if (mobile == null || mobile.length() != 11) {
            throw new Backend.Refusal(400, "手机号码格式不正确");
        }
        Map<String, Object> row = b.find("sms_code", "mobile", mobile);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            b.table("sms_code").add(row);
        }
        row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return "";
    }

    /** Accepts only the code kept for the phone, once. */
    private static void takeCode(Backend b, String mobile, String code) {
        Map<String, Object> row = b.find("sms_code", "mobile", String.valueOf(mobile));
        if (row == null || !String.valueOf(row.get("code")).equals(code)) {
            throw new Backend.Refusal(400, "验证码错误");
        }
        b.table("sms_code").remove(row);
    }

    private static Map<String, Object> newMember(Backend b, String mobile) {
        int id = 2001;
        for (Map<String, Object> row : b.table("member")) {
            int n = Integer.parseInt(String.valueOf(row.get("member_id")));
            if (n >= id && n < 3000) {
                id = n + 1;
            }
        }
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("member_id", String.valueOf(id));
        member.put("mobile", mobile);
        member.put("nickname", "用户" + mobile.substring(7));
        member.put("avatar_url", "");
        member.put("gender", "");
        member.put("certification_status", "1");
        member.put("true_name", "");
        member.put("id_card", "");
        member.put("balance", "0.00");
        member.put("withdraw_password", "");
        member.put("shop_status", "0");
        member.put("registry_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        b.table("member").add(member);
        return member;
    }

    /** The profile fields as UserInfoBean and LoginByVerCodeBean read them (gender as text). */
    private static Map<String, Object> userInfo(Map<String, Object> member) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("registry_date", member.getOrDefault("registry_date", "2026-01-01"));
        String gender = String.valueOf(member.get("gender"));
        data.put("gender", "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "");
        data.put("avatar_url", member.get("avatar_url"));
        data.put("registry_type", 1);
        data.put("nickname", member.get("nickname"));
        data.put("mobile", member.get("mobile"));
        data.put("certification_status", Integer.valueOf(String.valueOf(member.get("certification_status"))));
        data.put("id_card_positive_url", member.getOrDefault("id_card_positive_url", ""));
        data.put("id_card_back_url", member.getOrDefault("id_card_back_url", ""));
        data.put("username", member.get("true_name"));
        return data;
    }

    /** One message as MessageListBean's list entry reads it: sender and vehicle labels joined in. */
    private static Map<String, Object> message(Backend b, Map<String, Object> row) {
        Map<String, Object> m = Api.pick(row, "msg_id", "link_url", "msg_type", "msg_category", "msg_title",
                "msg_content", "business_time", "order_id");
        m.put("deal_status", Integer.valueOf(String.valueOf(row.get("deal_status"))));
        Map<String, Object> from = b.find("member", "member_id", String.valueOf(row.get("from_member_id")));
        if (from != null) {
            m.put("nickname", from.get("nickname"));
            m.put("avatar_url", from.get("avatar_url"));
        }
        Map<String, Object> v = b.find("vehicle", "vehicle_id", String.valueOf(row.get("vehicle_id")));
        if (v != null) {
            m.put("cover_img_url", v.get("cover_img_url"));
            m.put("vehicle_label_one", v.get("vehicle_title"));
            m.put("vehicle_label_two", v.get("licence_year") + "年/" + v.get("apparent_mileage") + "万公里");
            m.put("vehicle_label_three", "车源号：" + v.get("source_no"));
            m.put("vehicle_label_five", new BigDecimal(String.valueOf(v.get("price"))).multiply(new BigDecimal(10000)).toPlainString());
            m.put("vehicle_label_six", v.get("licence_year") + "年上牌");
        }
        return m;
    }

    /** The transfer message of msgId addressed to currentMemberId, still waiting for an answer. */
    private static Map<String, Object> cession(Backend b, Map<String, String> p) {
        Map<String, Object> msg = Api.field(b, "message", "msg_id", p.getOrDefault("msgId", ""), "消息不存在");
        if (!"车源转让".equals(msg.get("msg_category")) || !msg.get("member_id").equals(p.get("currentMemberId"))) {
            throw new Backend.Refusal(400, "无权处理该申请");
        }
        if (!"1".equals(msg.get("deal_status"))) {
            throw new Backend.Refusal(400, "该申请已处理");
        }
        return msg;
    }

    private static String h5(Object page) {
        return System.getProperty("kagebang.server", "http://127.0.0.1:18080/") + "h5/" + page;
    }
}

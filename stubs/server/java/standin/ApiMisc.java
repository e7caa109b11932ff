/*
 * Part of the backend stand-in: the API paths of identity check, feedback, about, coupons, app update and scanning.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ApiMisc {

    /** The coupon states, as the coupon tabs name them. */
    private static final String[] COUPON_STATES = {"全部", "待助力", "待使用", "已使用", "已失效"};

    static void register(Backend b) {
        // 新版本安装包: the app asks for IMG_URL + "/user-client-release.apk" (a doubled slash,
        // which web servers merge), so the file is served under both names
        byte[] apk = apk();
        b.files.put("user-client-release.apk", apk);
        b.files.put("/user-client-release.apk", apk);
        // 优惠券使用规则页
        for (Map<String, Object> coupon : b.table("coupon")) {
            b.files.put(String.valueOf(coupon.get("rules_url")), ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + coupon.get("coupon_name") + "使用规则</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        }

        // 身份证识别: the uploaded side is read as the first seeded card that no member holds yet
        b.on("mine/ocrOfIdCard", p -> {
            Map<String, Object> card = null;
            for (Map<String, Object> row : b.table("idcard")) {
                if (b.find("member", "id_card", String.valueOf(row.get("id_number"))) == null) {
                    card = row;
                    break;
                }
            }
            if (card == null || p.get("files") == null) {
                throw new Backend.Refusal(400, "无法识别,请重新上传");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgUrl", p.get("files"));
            if ("back".equals(p.get("side"))) {
                data.put("issue", card.get("issue"));
            } else {
                data.put("name", card.get("name"));
                data.put("idNumber", card.get("id_number"));
                data.put("sex", card.get("sex"));
            }
            return data;
        });
        // 创建e签宝用户: starts a face-check flow; its page is the e-sign service's (status INIT
        // until the service marks it SUCCESS or FAIL)
        b.on("esign/createUserByThirdPartyUserId", p -> {
            member(b, p.get("memberId"));
            Map<String, Object> flow = new LinkedHashMap<>();
            flow.put("flow_id", String.valueOf(8001 + b.table("esign_flow").size()));
            flow.put("member_id", p.get("memberId"));
            flow.put("true_name", p.get("corporation"));
            flow.put("id_card", p.get("idNumber"));
            flow.put("sex", p.get("sex"));
            flow.put("img_url_of_face", p.get("imgUrlOfFace"));
            flow.put("img_url_of_back", p.get("imgUrlOfBack"));
            flow.put("status", "INIT");
            b.table("esign_flow").add(flow);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flowId", flow.get("flow_id"));
            data.put("originalUrl", System.getProperty("kagebang.server", "http://127.0.0.1:18080/")
                    + "h5/faceAuth?flowId=" + flow.get("flow_id"));
            return data;
        });
        // 刷脸结果: a SUCCESS verifies the member (certification_status "0")
        b.on("esign/queryFaceSwipingStatus", p -> {
            Map<String, Object> flow = Api.field(b, "esign_flow", "flow_id", p.get("flowId"), "认证流程不存在");
            if ("SUCCESS".equals(flow.get("status"))) {
                Map<String, Object> member = member(b, String.valueOf(flow.get("member_id")));
                member.put("certification_status", "0");
                member.put("true_name", flow.get("true_name"));
                member.put("id_card", flow.get("id_card"));
            }
            return Api.pick(flow, "status");
        });

        // 意见反馈
        b.on("salesClient/questionClassify", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : b.table("question_classify")) {
                list.add(Api.pick(row, "classify_name"));
            }
            return list;
        });
        b.on("mine/submitProposals", p -> {
            member(b, p.get("memberId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(8001 + b.table("proposal").size()));
            row.put("member_id", p.get("memberId"));
            row.put("description", p.get("description"));
            row.put("classify_name", p.get("classifyName"));
            row.put("image_urls", p.get("imageUrls"));
            row.put("create_time", now());
            b.table("proposal").add(row);
            return row.get("id");
        });
        b.on("mine/aboutus", p -> Api.pick(b.table("aboutus").get(0), "logoUrl", "usDesp"));

        // 优惠券: the member's coupons in the state sent (全部: all), with a count per state
        b.on("mine/couponList", p -> {
            List<Map<String, Object>> coupons = new ArrayList<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String state : COUPON_STATES) {
                counts.put(state, 0);
            }
            for (Map<String, Object> row : b.table("coupon")) {
                if (!String.valueOf(row.get("member_id")).equals(p.get("memberId"))) {
                    continue;
                }
                counts.merge("全部", 1, Integer::sum);
                counts.merge(String.valueOf(row.get("status")), 1, Integer::sum);
                if ("全部".equals(p.get("status")) || String.valueOf(row.get("status")).equals(p.get("status"))) {
                    coupons.add(Api.pick(row, "coupon_name", "coupon_label", "status", "discount", "unit", "rules_url"));
                }
            }
            List<Map<String, Object>> numList = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> num = new LinkedHashMap<>();
                num.put("num", e.getValue());
                num.put("status", e.getKey());
                numList.add(num);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("couponNumList", numList);
            data.put("couponList", coupons);
            return data;
        });

        // 扫一扫核码: the buyer checks in at the viewing of a booked order; the scan is stored on it
        b.on("mine/scanQRCode", p -> {
            Map<String, Object> order = Api.field(b, "order", "order_id", p.get("orderId"), "无效的二维码");
            if (!String.valueOf(order.get("buyer_id")).equals(p.get("currentMemberId"))) {
                throw new Backend.Refusal(400, "该二维码不是您预约的看车订单");
            }
            if (order.get("scan_time") != null) {
                throw new Backend.Refusal(400, "该二维码已核验");
            }
            order.put("scan_time", now());
            order.put("scan_position", p.get("position"));
            return null;
        });
    }

    /**
     * The member of the id sent; a disabled account (disabled "1") is refused with 401 and one
     * logged in on another device (login_elsewhere "1") with 402, the codes the app logs out on.
     */
    static Map<String, Object> member(Backend b, String memberId) {
        if (memberId == null || memberId.isEmpty()) {
            throw new Backend.Refusal(400, "请先登录");
        }
        Map<String, Object> member = Api.field(b, "member", "member_id", memberId, "用户不存在");
        if ("1".equals(member.get("disabled"))) {
            throw new Backend.Refusal(401, "账号已被禁用");
        }
        if ("1".equals(member.get("login_elsewhere"))) {
            throw new Backend.Refusal(402, "账号已在其他设备登录");
        }
        return member;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An apk-shaped archive (zip) of about 256 KB, the same bytes on every run. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/release.bin"));
                byte[] body = new byte[256 * 1024];
                new Random(8001).nextBytes(body);
                zip.write(body);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

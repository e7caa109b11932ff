/*
 * Part of the backend stand-in: the API paths of car details, dealer shop, favourites, booking a viewing and deposits.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ApiCar {

    static void register(Backend b) {
        // 车源详情 (used and new): the vehicle row with its shop, pictures, labels and services; a
        // logged-in member's view is recorded as a track
        b.on("buy/vehicleDetail", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            String memberId = p.getOrDefault("memberId", "");
            String vehicleId = str(v, "vehicle_id");
            if (!memberId.isEmpty()) {
                track(b, memberId, vehicleId);
            }
            Map<String, Object> shop = b.find("shop", "shop_id", str(v, "shop_id"));
            Map<String, Object> setting = b.table("car_setting").get(0);
            boolean used = "1".equals(str(v, "category"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("serviceAssuranceContent", setting.get("service_assurance_content"));
            if (shop != null) {
                data.put("shopInfo", detailShop(b, shop));
                List<Map<String, Object>> labels = new ArrayList<>();
                for (Map<String, Object> q : rows(b, "shop_qualification", "shop_id", str(shop, "shop_id"))) {
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("id", q.get("oper_id"));
                    label.put("qualification", q.get("qualification"));
                    labels.add(label);
                }
                data.put("shopLabelInfo", labels);
            }
            data.put("collectionFlag", collected(b, memberId, vehicleId) == null ? 1 : 0);
            Map<String, Object> servie = new LinkedHashMap<>();
            servie.put("phoneNumber", setting.get("phone_number"));
            servie.put("serviceUrl", server() + setting.get("service_url"));
            servie.put("vehicleDetailPageUrl", server() + "h5/" + (used ? "oldVehicleDetail" : "newVehicleDetailOutline")
                    + "?vehicleId=" + vehicleId);
            data.put("servieInfo", servie);
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("vehicleCoverUrl", v.get("cover_img_url"));
            base.put("vehicleTitle", v.get("vehicle_title"));
            base.put("regionName", regionName(b, str(v, "regionCode")));
            base.put("price", yuan(v.get("price")));
            base.put("sourceNo", v.get("source_no"));
            base.put("includeCardFee", Integer.valueOf(str(v, "include_card_fee")));
            data.put("vehicleBaseInfo", base);
            data.put("vehicleStatus", "1".equals(str(v, "added_status")) ? 0 : 1);
            data.put("shareUrl", "share/vehicle/" + vehicleId + ".png");
            List<Map<String, Object>> assurance = new ArrayList<>();
            for (Map<String, Object> a : b.table("service_assurance")) {
                assurance.add(Api.pick(a, "title", "image_url"));
            }
            data.put("serviceAssuranceInfo", assurance);
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (Map<String, Object> img : rows(b, "vehicle_img", "vehicle_id", vehicleId)) {
                imgs.add(Api.pick(img, "vehicle_id", "img_id", "img_url"));
            }
            data.put("vehicleImgList", imgs);
            data.put("vehicleLabelInfo", labels(v, true));
            // 我可能喜欢: the other listed vehicles of the same category
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> o : b.table("vehicle")) {
                if (recommend.size() < 3 && !vehicleId.equals(str(o, "vehicle_id"))
                        && str(o, "category").equals(str(v, "category")) && "1".equals(str(o, "added_status"))) {
                    Map<String, Object> r = listItem(o);
                    r.put("brand_id", o.get("brand_id"));
                    recommend.add(r);
                }
            }
            data.put("recommendationInfo", recommend);
            return data;
        });
        // 验证是否可以预约看车: refused while an order of the vehicle is open
        b.on("buy/validateArrowBooking", p -> {
            if (openOrder(b, p.get("vehicleId")) != null) {
                throw new Backend.Refusal(121, "该车辆已被预约");
            }
            return null;
        });
        b.on("buy/addCollection", p -> {
            ApiMisc.member(b, p.get("memberId"));
            Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            if (collected(b, p.get("memberId"), p.get("vehicleId")) != null) {
                throw new Backend.Refusal(400, "已收藏该车辆");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("collection_id", nextId(b, "collection", "collection_id"));
            row.put("member_id", p.get("memberId"));
            row.put("vehicle_id", p.get("vehicleId"));
            row.put("create_time", now());
            b.table("collection").add(row);
            return null;
        });
        b.on("buy/cancleCollec", p -> {
            Map<String, Object> row = collected(b, p.get("memberId"), p.get("vehicleId"));
            if (row == null) {
                throw new Backend.Refusal(400, "未收藏该车辆");
            }
            b.table("collection").remove(row);
            return null;
        });
        // 商家详情: the shop's figures, its new cars on sale, its lease services and first appraisals
        b.on("buy/shopInfo", p -> {
            Map<String, Object> shop = Api.field(b, "shop", "shop_id", p.get("shopId"), "店铺不存在");
            String shopId = str(shop, "shop_id");
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("shopId", shopId);
            base.put("shopName", shop.get("shop_name"));
            base.put("shopCoverImgUrl", "shop/" + shopId + ".png");
            base.put("score", score(b, shopId));
            base.put("dealNumber", deals(b, shopId).size());
            base.put("dealAmount", dealAmount(b, deals(b, shopId)));
            base.put("rentDealNumber", 0);
            base.put("rentDealAmount", 0);
            base.put("regionFullName", shop.get("address"));
            List<Map<String, Object>> products = rows(b, "attach_product", "shop_id", shopId);
            base.put("costFlag", products.isEmpty() ? 1 : 0);
            base.put("attestation", "1".equals(str(shop, "certified")) ? 0 : 1);
            base.put("businessLicenseUrl", "shop/" + shopId + "_license.png");
            base.put("permitLicenceUrl", "shop/" + shopId + "_permit.png");
            List<Map<String, Object>> quals = new ArrayList<>();
            for (Map<String, Object> q : rows(b, "shop_qualification", "shop_id", shopId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("operId", q.get("oper_id"));
                m.put("qualification", q.get("qualification"));
                quals.add(m);
            }
            base.put("qualificationList", quals);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopBaseInfo", base);
            List<Map<String, Object>> vehicles = new ArrayList<>();
            for (Map<String, Object> v : rows(b, "vehicle", "shop_id", shopId)) {
                if ("0".equals(str(v, "category")) && "1".equals(str(v, "added_status"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("vehicleId", v.get("vehicle_id"));
                    m.put("source_no", v.get("source_no"));
                    m.put("vehicleTitle", v.get("vehicle_title"));
                    m.put("price", yuan(v.get("price")).toPlainString());
                    m.put("vehicleCoverImgUrl", v.get("cover_img_url"));
                    m.put("productDateLabel", v.get("product_date") + "出厂");
                    m.put("status", 0);
                    vehicles.add(m);
                }
            }
            data.put("vehicleInfoList", vehicles);
            // 租赁服务: the shop's lease products (the lease area's rent_service)
            List<Map<String, Object>> services = new ArrayList<>();
            for (Map<String, Object> s : rows(b, "rent_service", "shop_id", shopId)) {
                Map<String, Object> q = b.find("rent_qualification", "id", str(s, "qualification_id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serviceId", s.get("service_id"));
                m.put("qualification", q == null ? "" : q.get("qualification"));
                m.put("serviceName", s.get("service_name"));
                m.put("rentMode", s.get("rent_mode"));
                m.put("loan", number(s.get("loan")));
                m.put("stagingNumber", number(s.get("staging_number")));
                m.put("annualRate", number(s.get("annual_rate")));
                m.put("collectionYear", number(s.get("collection_year")));
                m.put("annualCost", number(s.get("annual_cost")));
                m.put("insuredAmount", s.get("insured_amount"));
                m.put("status", 0);
                services.add(m);
            }
            data.put("serviceInfoList", services);
            List<Map<String, Object>> appraise = new ArrayList<>();
            for (Map<String, Object> a : rows(b, "appraise", "shop_id", shopId)) {
                if (appraise.size() < 3) {
                    Map<String, Object> member = b.find("member", "member_id", str(a, "member_id"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("appraiseId", a.containsKey("appraise_id") ? a.get("appraise_id") : a.get("order_id"));
                    m.put("nickname", member == null ? "" : member.get("nickname"));
                    m.put("avatarUrl", member == null ? "" : member.get("avatar_url"));
                    m.put("appraiseContent", a.get("appraise_content"));
                    m.put("score", a.get("score"));
                    m.put("appraiseDate", appraiseDate(a));
                    appraise.add(m);
                }
            }
            data.put("orderAppraiseList", appraise);
            return data;
        });
        // 用户评价: a shop's appraisals (seeded and those of buy/submitOrderAppraise), newest first, paged
        b.on("mine/appraiseListOfShop", p -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> a : rows(b, "appraise", "shop_id", p.get("shopId"))) {
                Map<String, Object> member = b.find("member", "member_id", str(a, "member_id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nickname", member == null ? "" : member.get("nickname"));
                m.put("avatar_url", member == null ? "" : member.get("avatar_url"));
                m.put("score", a.get("score"));
                m.put("appraise_content", a.get("appraise_content"));
                m.put("appraise_date", appraiseDate(a));
                all.add(m);
            }
            all.sort((x, y) -> String.valueOf(((Map<?, ?>) y).get("appraise_date")).compareTo(String.valueOf(((Map<?, ?>) x).get("appraise_date"))));
            return Api.page(all, p);
        });
        b.on("buy/validateCertificationStatus", p -> ApiMisc.member(b, p.get("memberId")).get("certification_status"));
        // 保证金: the vehicle's price times the margin proportion against the member's balance
        b.on("buy/checkBalance", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            BigDecimal balance = new BigDecimal(str(member, "balance"));
            BigDecimal margin = margin(b, v);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("marginAmount", margin);
            data.put("marginProportion", b.table("car_setting").get(0).get("margin_proportion"));
            if (balance.compareTo(margin) < 0) {
                data.put("availableBalance", balance);
                data.put("rechargeAmount", margin.subtract(balance));
                throw new Backend.Refusal(121, "保证金余额不足，请先充值", data);
            }
            return data;
        });
        // 充值: stores the top-up as unpaid and answers the pay parameters (0 WeChat, else Alipay)
        b.on("buy/addCredit", p -> {
            ApiMisc.member(b, p.get("memberId"));
            BigDecimal credit = new BigDecimal(p.getOrDefault("credit", "0").trim().isEmpty() ? "0" : p.get("credit").trim());
            if (credit.signum() <= 0) {
                throw new Backend.Refusal(400, "请输入充值金额");
            }
            String creditId = nextId(b, "credit", "credit_id");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("credit_id", creditId);
            row.put("member_id", p.get("memberId"));
            row.put("resource_type", p.get("resourceType"));
            row.put("credit", credit.setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.put("desp", p.get("desp"));
            row.put("status", "0");
            row.put("create_time", now());
            b.table("credit").add(row);
            if ("0".equals(p.get("resourceType"))) {
                Map<String, Object> pay = new LinkedHashMap<>();
                // The pay parameters are fixed values or strings built from the credit id, and the
                // sign is the literal "standin". WeChat Pay's APP payment instead needs a prepay
                // id that WeChat Pay issued for a placed order, plus a sign computed over these
                // fields with the merchant key, so the WeChat SDK cannot complete a payment with
                // this map.
                pay.put("appid", "wx-standin");
                pay.put("partnerid", "1000000001");
                pay.put("prepayid", "prepay-" + creditId);
                pay.put("package", "Sign=WXPay");
                pay.put("noncestr", "n" + creditId);
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("sign", "standin");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", pay);
                return data;
            }
            // This Alipay order string carries only app_id, out_trade_no, total_amount and an
            // unencoded subject. A real Alipay app-pay order string also carries method, charset,
            // timestamp, the biz content and an RSA sign, so the Alipay SDK cannot pay with it.
            return "app_id=alipay-standin&out_trade_no=" + creditId + "&total_amount=" + credit.setScale(2, RoundingMode.HALF_UP).toPlainString()
                    + "&subject=" + p.get("desp");
        });
        // 车辆预约信息: the vehicle, its deposit and the days a viewing may be booked within
        b.on("buy/vehicleBookingInfo", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            Map<String, Object> shop = b.find("shop", "shop_id", str(v, "shop_id"));
            Map<String, Object> setting = b.table("car_setting").get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            // 出户租赁's best terms among the shop's lease products
            for (Map<String, Object> s : rows(b, "rent_service", "shop_id", str(v, "shop_id"))) {
                if ("出户租赁".equals(str(s, "rent_mode")) && !data.containsKey("outRent")) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("loan", number(s.get("loan")));
                    out.put("annual_rate", number(s.get("annual_rate")));
                    data.put("outRent", out);
                }
            }
            data.put("marginAmount", margin(b, v));
            Map<String, Object> days = new LinkedHashMap<>();
            days.put("watch_time_start", Integer.valueOf(str(setting, "watch_time_start")));
            days.put("watch_time_end", Integer.valueOf(str(setting, "watch_time_end")));
            data.put("appointmentDaysInfo", days);
            data.put("certificationStatus", Integer.valueOf(str(member, "certification_status")));
            Map<String, Object> info = listItem(v);
            info.put("source_no", v.get("source_no"));
            info.put("region_code", v.get("regionCode"));
            info.put("full_name", shop == null ? "" : shop.get("address"));
            data.put("vehicleInfo", info);
            List<Map<String, Object>> products = rows(b, "attach_product", "shop_id", str(v, "shop_id"));
            data.put("costStatus", products.isEmpty() ? 1 : 0);
            data.put("shopStatus", shop != null && "1".equals(str(shop, "certified")) ? 0 : 1);
            data.put("includeStatus", false);
            data.put("includeAttachmentStatus", false);
            if (!products.isEmpty()) {
                data.put("minimumCoverage", products.get(0).get("minimum_coverage"));
                data.put("attachmentCost", products.get(0).get("attachment_cost"));
                data.put("collectionAge", products.get(0).get("collection_age"));
            }
            return data;
        });
        // 提交车辆预约: holds the deposit from the balance and adds the order (status 0)
        b.on("buy/submitVehicleBooking", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            if (openOrder(b, str(v, "vehicle_id")) != null) {
                throw new Backend.Refusal(121, "该车辆已被预约");
            }
            Map<String, Object> order = book(b, member, v, p);
            order.put("attachment_status", p.getOrDefault("attachmentStatus", "0"));
            order.put("product_id", p.getOrDefault("productId", ""));
            return null;
        });
        // 挂靠产品: the attachment products of the vehicle's shop
        b.on("buy/productListOfShop", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : rows(b, "attach_product", "shop_id", str(v, "shop_id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.valueOf(str(a, "id")));
                m.put("qualification", a.get("qualification"));
                m.put("attachment_cost", Double.valueOf(str(a, "attachment_cost")));
                m.put("collection_age", Integer.valueOf(str(a, "collection_age")));
                m.put("minimum_coverage", Double.valueOf(str(a, "minimum_coverage")));
                list.add(m);
            }
            return list;
        });
        // 挂靠规则 page of one product (the dialog loads it in a web view)
        b.on("h5Page/attachmentRulesPage", p -> {
            Map<String, Object> a = Api.field(b, "attach_product", "id", p.get("productId"), "产品不存在");
            return a.get("qualification") + "：挂靠费" + a.get("attachment_cost") + "元/年/台，起收" + a.get("collection_age") + "年";
        });
        // 我的收藏 / 我的足迹: newest first, paged; delete takes ids joined by ';'
        b.on("mine/collectionList", p -> memberVehicles(b, "collection", "collection_id", p, false));
        b.on("mine/deleteCollection", p -> delete(b, "collection", "collection_id", p.get("memberId"), p.get("collectionIds")));
        b.on("mine/tracksList", p -> memberVehicles(b, "track", "track_id", p, true));
        b.on("mine/deleteTrack", p -> delete(b, "track", "track_id", p.get("memberId"), p.get("trackIds")));
    }

    /** A seeded number, 0 where the cell is empty. */
    private static BigDecimal number(Object cell) {
        String text = String.valueOf(cell).trim();
        return text.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(text) : BigDecimal.ZERO;
    }

    private static String str(Map<String, Object> row, String column) {
        return String.valueOf(row.get(column));
    }

    private static String server() {
        return System.getProperty("kagebang.server", "http://127.0.0.1:18080/");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Seeded prices are in 万元, mileage in 万公里; the app reads yuan and km. */
    private static BigDecimal yuan(Object wan) {
        return number(wan).multiply(BigDecimal.valueOf(10000));
    }

    private static BigDecimal margin(Backend b, Map<String, Object> vehicle) {
        BigDecimal proportion = new BigDecimal(str(b.table("car_setting").get(0), "margin_proportion"));
        return yuan(vehicle.get("price")).multiply(proportion).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** A new order (status 0) of the member on the vehicle, holding its deposit and the chosen days. */
    static Map<String, Object> book(Backend b, Map<String, Object> member, Map<String, Object> v, Map<String, String> p) {
        BigDecimal margin = hold(b, member, v);
        int days = Integer.parseInt(p.getOrDefault("appointmentDays", "0").replaceAll("\\D", "").isEmpty()
                ? "0" : p.get("appointmentDays").replaceAll("\\D", ""));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", nextId(b, "order", "order_id"));
        order.put("vehicle_id", v.get("vehicle_id"));
        order.put("buyer_id", member.get("member_id"));
        order.put("seller_id", v.get("seller_id"));
        order.put("shop_id", v.get("shop_id"));
        order.put("status", "0");
        order.put("sub_status", "0");
        order.put("appointment_time", new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        order.put("pay_type", p.get("payType"));
        order.put("create_time", now());
        order.put("appointment_days", p.get("appointmentDays"));
        order.put("deposit", margin.toPlainString());
        order.put("margin_amount", margin.toPlainString());
        b.table("order").add(order);
        return order;
    }

    /** Takes the vehicle's deposit from the member's balance (121 when it is short) and answers it. */
    static BigDecimal hold(Backend b, Map<String, Object> member, Map<String, Object> vehicle) {
        BigDecimal balance = new BigDecimal(str(member, "balance"));
        BigDecimal margin = margin(b, vehicle);
        if (balance.compareTo(margin) < 0) {
            throw new Backend.Refusal(121, "保证金余额不足，请先充值");
        }
        member.put("balance", balance.subtract(margin).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return margin;
    }

    private static List<Map<String, Object>> rows(Backend b, String table, String column, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : b.table(table)) {
            if (str(row, column).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The next id of this area's range (3001-3999) in a table. */
    private static String nextId(Backend b, String table, String column) {
        int max = 3000;
        for (Map<String, Object> row : b.table(table)) {
            String id = str(row, column);
            if (id.matches("3\\d{3}")) {
                max = Math.max(max, Integer.parseInt(id));
            }
        }
        return String.valueOf(max + 1);
    }

    private static Map<String, Object> openOrder(Backend b, String vehicleId) {
        for (Map<String, Object> o : rows(b, "order", "vehicle_id", vehicleId)) {
            // an ended trade (ApiPurchase.ENDED, 交易失败) no longer holds the vehicle
            int[] s = ApiPurchase.st(o);
            if (!ApiPurchase.ENDED.contains(s[0] + "/" + s[1])) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> collected(Backend b, String memberId, String vehicleId) {
        for (Map<String, Object> c : rows(b, "collection", "member_id", memberId)) {
            if (str(c, "vehicle_id").equals(vehicleId)) {
                return c;
            }
        }
        return null;
    }

    /** A viewed vehicle moves to the top of the member's tracks. */
    private static void track(Backend b, String memberId, String vehicleId) {
        for (Map<String, Object> t : rows(b, "track", "member_id", memberId)) {
            if (str(t, "vehicle_id").equals(vehicleId)) {
                b.table("track").remove(t);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("track_id", nextId(b, "track", "track_id"));
        row.put("member_id", memberId);
        row.put("vehicle_id", vehicleId);
        row.put("create_time", now());
        b.table("track").add(row);
    }

    /** Seeded appraisals carry appraise_date; those of buy/submitOrderAppraise a create_time. */
    private static String appraiseDate(Map<String, Object> a) {
        return a.containsKey("appraise_date") ? str(a, "appraise_date") : str(a, "create_time").substring(0, 10);
    }

    /** The name of a city code, or of an area code (the sell form's picker ends at an area). */
    static String regionName(Backend b, String regionCode) {
        Map<String, Object> city = b.find("city", "regionCode", regionCode);
        Map<String, Object> area = b.find("area", "regionCode", regionCode);
        return city != null ? str(city, "name") : area != null ? str(area, "regionName") : "";
    }

    private static List<Map<String, Object>> labels(Map<String, Object> v, boolean withId) {
        List<Map<String, Object>> labels = new ArrayList<>();
        if (!str(v, "label_name").isEmpty()) {
            Map<String, Object> label = new LinkedHashMap<>();
            if (withId) {
                label.put("label_id", v.get("vehicle_id"));
            }
            label.put("label_name", v.get("label_name"));
            labels.add(label);
        }
        return labels;
    }

    /** The vehicle fields the list rows read (snake_case, price in yuan, mileage in km). */
    private static Map<String, Object> listItem(Map<String, Object> v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vehicle_id", v.get("vehicle_id"));
        m.put("type_id", v.get("type_id"));
        m.put("vehicle_title", v.get("vehicle_title"));
        m.put("cover_img_url", v.get("cover_img_url"));
        m.put("price", yuan(v.get("price")));
        m.put("category", Integer.valueOf(str(v, "category")));
        m.put("product_date", v.get("product_date"));
        m.put("is_accident", Integer.valueOf(str(v, "is_accident")));
        m.put("apparent_mileage", yuan(v.get("apparent_mileage")));
        m.put("licence_year", number(v.get("licence_year")).intValue());
        m.put("vehicle_label", labels(v, true));
        return m;
    }

    private static Map<String, Object> detailShop(Backend b, Map<String, Object> shop) {
        String shopId = str(shop, "shop_id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shop_id", shopId);
        m.put("shop_name", shop.get("shop_name"));
        m.put("name", shop.get("shop_name"));
        m.put("contact_number", shop.get("phone"));
        m.put("full_name", shop.get("address"));
        m.put("score", score(b, shopId));
        m.put("deal_number", deals(b, shopId).size());
        m.put("deal_amount", dealAmount(b, deals(b, shopId)));
        m.put("rent_deal_number", 0);
        m.put("rent_deal_amount", 0);
        m.put("shop_cover_url", "shop/" + shopId + ".png");
        m.put("attestation", "1".equals(str(shop, "certified")) ? 0 : 1);
        m.put("business_license_url", "shop/" + shopId + "_license.png");
        m.put("permit_licence_url", "shop/" + shopId + "_permit.png");
        return m;
    }

    /** The mean appraisal score of a shop, e.g. "4.5" ("" without appraisals). */
    private static String score(Backend b, String shopId) {
        List<Map<String, Object>> list = rows(b, "appraise", "shop_id", shopId);
        if (list.isEmpty()) {
            return "";
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> a : list) {
            sum = sum.add(new BigDecimal(str(a, "score")));
        }
        return sum.divide(BigDecimal.valueOf(list.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** The shop's orders that ended in a sale (status 2 = 已买). */
    private static List<Map<String, Object>> deals(Backend b, String shopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : rows(b, "order", "shop_id", shopId)) {
            if ("2".equals(str(o, "status"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static BigDecimal dealAmount(Backend b, List<Map<String, Object>> deals) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : deals) {
            Map<String, Object> v = b.find("vehicle", "vehicle_id", str(o, "vehicle_id"));
            if (v != null) {
                sum = sum.add(yuan(v.get("price")));
            }
        }
        return sum;
    }

    /** A member's collections or tracks as list rows, newest first, paged by page/rows. */
    private static Map<String, Object> memberVehicles(Backend b, String table, String idColumn, Map<String, String> p, boolean accidentFlag) {
        ApiMisc.member(b, p.get("memberId"));
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> row : rows(b, table, "member_id", p.get("memberId"))) {
            Map<String, Object> v = b.find("vehicle", "vehicle_id", str(row, "vehicle_id"));
            if (v != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(idColumn, row.get(idColumn));
                m.putAll(listItem(v));
                if (accidentFlag) {
                    m.put("is_accident", "1".equals(str(v, "is_accident")));
                }
                all.add(0, m);
            }
        }
        return Api.page(all, p);
    }

    private static Object delete(Backend b, String table, String idColumn, String memberId, String ids) {
        ApiMisc.member(b, memberId);
        int removed = 0;
        for (String id : String.valueOf(ids).split(";")) {
            for (Map<String, Object> row : rows(b, table, "member_id", memberId)) {
                if (!id.isEmpty() && str(row, idColumn).equals(id)) {
                    b.table(table).remove(row);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            throw new Backend.Refusal(400, "请选择要删除的记录");
        }
        return null;
    }
}

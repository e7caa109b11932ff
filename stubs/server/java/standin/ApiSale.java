/*
 * Part of the backend stand-in: the API paths of the sell tab, listing a car, my sales and the seller's side of an order.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stored meanings used here. vehicle.added_status: 1 listed, 0 taken down, 2 awaiting inspection,
 * 4 inspection failed, 5 in a trade; the app's addedStatus (SellCarDelActivity1) swaps the first
 * two: "0" on sale, "1" taken down. vehicle.price is in 万 (the app sends yuan). Orders follow
 * the state table in ApiPurchase's header: status is the flow, sub_status its node, a booking's 0/0
 * reads as 1/1.
 */
class ApiSale {

    static void register(Backend b) {
        // 卖车页
        b.on("sell/sellCover", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : b.table("sale_cover")) {
                out.add(Api.pick(row, "imageUrl", "title", "link"));
            }
            return out;
        });
        b.on("sell/sellInfo", p -> {
            Map<String, Object> info = b.table("sale_info").get(0);
            int deals = Integer.parseInt(s(info, "deal_base"));
            for (Map<String, Object> order : b.table("order")) {
                if ("6".equals(flow(order))) {
                    deals++;
                }
            }
            int holding = 0;
            for (Map<String, Object> v : b.table("vehicle")) {
                if ("1".equals(s(v, "category")) && "1".equals(s(v, "added_status"))) {
                    holding++;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("currentYear", info.get("currentYear"));
            out.put("dealNumber", String.valueOf(deals));
            out.put("holdingNumber", String.valueOf(holding));
            return out;
        });
        b.on("sell/commonProblem", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : b.table("common_problem")) {
                out.add(Api.pick(row, "problem_title", "problem_content"));
            }
            return out;
        });

        // 卖二手车表单
        b.on("sell/oldVehicleCriteria", p -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> row : b.table("sale_type")) {
                types.add(Api.pick(row, "type_id", "type_name"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("vehicleTypeList", types);
            out.put("vehicleLabelList", labels(b, ""));
            return out;
        });
        b.on("sell/loadLabelByVehicleType", p -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("vehicleLabelList", labels(b, p.getOrDefault("typeId", "")));
            return out;
        });
        b.on("sell/ocrOfTravelLicense", p -> ocr(b, p));
        b.on("sell/ocrOfVin", p -> ocr(b, p));
        b.on("sell/validateArrowSell", p -> {
            // the city picker ends at an area: an area of an open city is open
            Map<String, Object> area = b.find("area", "regionCode", p.getOrDefault("regionCode", ""));
            String city = area == null ? p.getOrDefault("regionCode", "") : s(area, "city_code");
            if (b.find("sale_city", "regionCode", city) == null) {
                throw new Backend.Refusal(121, "该城市暂未开通卖车业务", "该城市暂未开通卖车业务");
            }
            return "该城市可以卖车";
        });
        b.on("sell/submitOldVehicle", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.getOrDefault("memberId", ""));
            Map<String, Object> licence = b.find("sale_licence", "vin", p.getOrDefault("vin", ""));
            Map<String, Object> type = b.find("sale_type", "type_id", p.getOrDefault("typeId", ""));
            Map<String, Object> shop = b.find("shop", "member_id", s(member, "member_id"));
            String id = nextId(b.table("vehicle"), "vehicle_id");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("vehicle_id", id);
            v.put("category", "1");
            v.put("vehicle_title", licence != null ? licence.get("vehicle_title") : s(type, "type_name") + " " + p.get("vin"));
            v.put("brand_id", s(licence, "brand_id"));
            v.put("series_id", s(licence, "series_id"));
            v.put("type_id", p.getOrDefault("typeId", ""));
            v.put("price", wan(p.getOrDefault("price", "0")));
            v.put("cover_img_url", "vehicle/" + id + ".png");
            v.put("licence_year", s(licence, "licence_year"));
            v.put("apparent_mileage", s(licence, "apparent_mileage"));
            v.put("product_date", s(licence, "product_date"));
            v.put("is_accident", "0");
            v.put("include_card_fee", "1");
            v.put("source_no", "KGB" + id);
            v.put("label_ids", p.getOrDefault("labelIds", ""));
            v.put("label_name", firstLabelName(b, p.getOrDefault("labelIds", "")));
            v.put("regionCode", p.getOrDefault("regionCode", ""));
            v.put("shop_id", s(shop, "shop_id"));
            v.put("seller_id", s(member, "member_id"));
            v.put("added_status", "1");
            v.put("vin", p.getOrDefault("vin", ""));
            v.put("driving_permit", p.getOrDefault("drivingPermit", ""));
            v.put("anxious_sale", p.getOrDefault("anxiousSale", "1"));
            b.table("vehicle").add(v);
            return id;
        });

        // 我的卖车
        b.on("sell/mySellVehicleList", p -> {
            String memberId = p.getOrDefault("memberId", "");
            String status = p.getOrDefault("status", "0");
            List<Map<String, Object>> items = new ArrayList<>();
            if (Arrays.asList("8", "3", "4", "5").contains(status)) {
                for (Map<String, Object> order : b.table("order")) {
                    if (memberId.equals(s(order, "seller_id")) && status.equals(orderTab(order))) {
                        Map<String, Object> v = b.find("vehicle", "vehicle_id", s(order, "vehicle_id"));
                        Map<String, Object> item = vehicleItem(v);
                        item.put("orderId", order.get("order_id"));
                        item.put("orderNo", order.get("order_id"));
                        item.put("flowStatus", flow(order));
                        item.put("nodeStatus", node(order));
                        item.put("appointmentDays", "3");
                        item.put("appointmentTime", order.get("appointment_time"));
                        items.add(0, item);
                    }
                }
            } else {
                for (Map<String, Object> v : b.table("vehicle")) {
                    if (memberId.equals(s(v, "seller_id")) && "1".equals(s(v, "category"))
                            && ("0".equals(status) || status.equals(vehicleTab(v)))) {
                        items.add(0, vehicleItem(v));
                    }
                }
            }
            return Api.page(items, p);
        });
        b.on("sell/orderDetailInSale", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在");
            List<Map<String, Object>> appointments = new ArrayList<>();
            for (Map<String, Object> order : b.table("order")) {
                if (s(v, "vehicle_id").equals(s(order, "vehicle_id")) && "1".equals(flow(order)) && "1".equals(node(order))) {
                    Map<String, Object> buyer = b.find("member", "member_id", s(order, "buyer_id"));
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("order_id", order.get("order_id"));
                    a.put("orderNo", order.get("order_id"));
                    a.put("nickname", s(buyer, "nickname"));
                    a.put("avatar_url", s(buyer, "avatar_url"));
                    a.put("flow_status", 1);
                    a.put("pay_type", order.get("pay_type"));
                    a.put("deposit", s(order, "deposit"));
                    a.put("appointment_days", "3");
                    a.put("appointment_time", order.get("appointment_time"));
                    a.put("appoint_start_time", order.get("create_time"));
                    a.put("dif_second_accept", 86400);
                    appointments.add(a);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("baseInfo", baseInfo(b, v, null));
            out.put("appointmentInfoList", appointments);
            return out;
        });
        b.on("mine/pullOffVehicle", p -> {
            Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在").put("added_status", "0");
            return "下架成功";
        });
        b.on("mine/cessionVehicle", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在");
            Map<String, Object> to = Api.field(b, "member", "mobile", p.getOrDefault("mobile", ""), "该账号不存在");
            v.put("cession_member_id", to.get("member_id"));
            v.put("cession_status", "0");
            v.put("cession_time", now());
            return "申请成功";
        });
        b.on("mine/modifySellingPrice", p -> {
            Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在")
                    .put("price", wan(p.getOrDefault("price", "0")));
            return "修改成功";
        });
        b.on("mine/sellingLabelPageInfo", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在");
            List<Map<String, Object>> all = labels(b, s(v, "type_id"));
            List<String> ids = Arrays.asList(s(v, "label_ids").split(";"));
            List<Map<String, Object>> selected = new ArrayList<>();
            for (Map<String, Object> label : all) {
                if (ids.contains(s(label, "label_id")) || (s(v, "label_ids").isEmpty() && s(label, "label_name").equals(s(v, "label_name")))) {
                    selected.add(label);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("typeName", s(b.find("sale_type", "type_id", s(v, "type_id")), "type_name"));
            out.put("allVehicleLabel", all);
            out.put("selectedVehicleLabel", selected);
            return out;
        });
        b.on("mine/modifySellingLabel", p -> {
            Map<String, Object> v = Api.field(b, "vehicle", "vehicle_id", p.getOrDefault("vehicleId", ""), "车辆不存在");
            v.put("label_ids", p.getOrDefault("labelIds", ""));
            v.put("label_name", firstLabelName(b, p.getOrDefault("labelIds", "")));
            return "编辑成功";
        });

        // 卖家订单
        b.on("sell/sellOrderDetail", p -> sellOrderDetail(b, sellerOrder(b, p.get("orderId"), p.get("currentUserId"))));
        b.on("mine/acceptAccompany", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "1", "1");
            // the seller's deposit, as buy/checkBalance priced it for 卖家, is held as the buyer's is
            Map<String, Object> seller = b.find("member", "member_id", s(order, "seller_id"));
            Map<String, Object> v = b.find("vehicle", "vehicle_id", s(order, "vehicle_id"));
            order.put("seller_margin_amount", ApiCar.hold(b, seller, v).toPlainString());
            move(order, "2", "0");
            order.put("appoint_accept_time", now());
            order.put("appointment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
            return "接受成功";
        });
        b.on("mine/rejectAccompany", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "1", "1");
            ApiPurchase.refund(b, order);
            move(order, "1", "2");
            order.put("reject_appoint_reason", p.getOrDefault("rejectAppointReason", ""));
            order.put("reject_appoint_time", now());
            return "已拒绝";
        });
        b.on("buy/initiateExtensionTransfer", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "5", "1");
            move(order, "5", "5");
            order.put("extension_transfer_days", p.getOrDefault("extensionTransferDays", ""));
            order.put("extension_transfer_apply_time", now());
            return "申请成功";
        });
        b.on("buy/submitTransferVoucher", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "5", "1", "4", "6");
            move(order, "5", "2");
            order.put("transfer_voucher_img_url", p.getOrDefault("transferVoucherImgUrl", ""));
            order.put("submit_transfer_voucher_time", now());
            return "提交成功";
        });
        b.on("buy/agreeExtensionPay", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "4", "8");
            move(order, "4", "1");
            order.put("extension_pay_status", "0");
            order.put("extension_pay_approve_time", now());
            return "已同意";
        });
        b.on("buy/rejectExtensionPay", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "4", "8");
            move(order, "4", "9");
            order.put("extension_pay_status", "1");
            order.put("extension_pay_approve_time", now());
            return "已拒绝";
        });
        b.on("buy/rejectContract", p -> {
            Map<String, Object> order = sellerOrder(b, p.get("orderId"), p.get("memberId"));
            at(order, "3", "1");
            move(order, "3", "2");
            order.put("contract_reject_time", now());
            return "已拒绝";
        });
    }

    /** The flow of an order (a booking's 0 reads as 1). */
    private static String flow(Map<String, Object> order) {
        return "0".equals(s(order, "status")) ? "1" : s(order, "status");
    }

    /** The node of an order (a booking's 0/0 reads as 1/1). */
    private static String node(Map<String, Object> order) {
        return "0".equals(s(order, "status")) ? "1" : s(order, "sub_status");
    }

    /** The order by id, sold by the given member. */
    private static Map<String, Object> sellerOrder(Backend b, String orderId, String memberId) {
        Map<String, Object> order = Api.field(b, "order", "order_id", String.valueOf(orderId), "订单不存在");
        if (!s(order, "seller_id").equals(memberId)) {
            throw new Backend.Refusal(400, "无权查看该订单");
        }
        return order;
    }

    /** Refuses an action unless the order is in the flow and one of the nodes. */
    private static void at(Map<String, Object> order, String flow, String... nodes) {
        if (ApiPurchase.ENDED.contains(flow(order) + "/" + node(order))) {
            throw new Backend.Refusal(400, "订单已结束，无法操作");
        }
        if (!flow.equals(flow(order)) || !Arrays.asList(nodes).contains(node(order))) {
            throw new Backend.Refusal(400, "当前订单状态不可进行该操作");
        }
    }

    private static void move(Map<String, Object> order, String status, String subStatus) {
        order.put("status", status);
        order.put("sub_status", subStatus);
        order.put("node_oper_time", now());
    }

    private static final String[] FLOW_CN = {"预约", "预约", "看车", "签约", "付款", "交车", "交车"};

    private static Map<String, Object> sellOrderDetail(Backend b, Map<String, Object> order) {
        int flow = Integer.parseInt(flow(order));
        int node = Integer.parseInt(node(order));
        Map<String, Object> v = b.find("vehicle", "vehicle_id", s(order, "vehicle_id"));
        Map<String, Object> shop = b.find("shop", "shop_id", s(order, "shop_id"));

        Map<String, Object> flowInfo = new LinkedHashMap<>();
        flowInfo.put("flow_status_cn", FLOW_CN[Math.min(flow, 6)]);
        flowInfo.put("flow_desp", FLOW_CN[Math.min(flow, 6)]);
        flowInfo.put("node_desp", "");
        flowInfo.put("node_oper_time", order.getOrDefault("node_oper_time", order.get("create_time")));

        Map<String, Object> a = new LinkedHashMap<>();
        a.put("flow_status", flow);
        a.put("node_status", node);
        a.put("dif_second", 86400);
        a.put("deposit", ApiPurchase.deposit(order));
        a.put("pay_type", order.get("pay_type"));
        a.put("appointment_days", 3);
        a.put("appointment_time", order.get("appointment_time"));
        a.put("appointment_address", s(shop, "address"));
        a.put("appointment_overdue_flag", 1);
        a.put("appointment_time_second", 86400);
        a.put("submit_time", order.get("create_time"));
        a.put("appoint_start_time", order.get("create_time"));
        a.put("appoint_accept_time", order.get("appoint_accept_time"));
        a.put("reject_appoint_reason", order.get("reject_appoint_reason"));
        a.put("reject_appoint_time", order.get("reject_appoint_time"));
        a.put("qr_code_status", 0);
        a.put("attachment_status", 0);

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("baseInfo", Arrays.asList(baseInfo(b, v, order)));
        out.put("flowInfo", flowInfo);
        out.put("appointmentInfo", a);
        if (flow >= 3) {
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("flow_status", flow);
            sign.put("node_status", node);
            sign.put("contract_no", "HT" + order.get("order_id"));
            sign.put("contract_start_time", order.get("create_time"));
            sign.put("contract_signing_time", order.get("create_time"));
            sign.put("transaction_amount", yuan(s(v, "price")));
            sign.put("payment_deadline", order.get("appointment_time"));
            sign.put("account_name", s(shop, "shop_name"));
            out.put("signPaymentInfo", sign);
        }
        if (flow >= 5) {
            Map<String, Object> hand = new LinkedHashMap<>();
            hand.put("flow_status", flow);
            hand.put("node_status", node);
            hand.put("dif_second", 3 * 86400);
            hand.put("vehicle_deadline_time", order.get("appointment_time"));
            hand.put("transfer_voucher_img_url", order.get("transfer_voucher_img_url"));
            hand.put("submit_transfer_voucher_time", order.get("submit_transfer_voucher_time"));
            hand.put("extension_transfer_days", Integer.parseInt(String.valueOf(order.getOrDefault("extension_transfer_days", "0"))));
            hand.put("extension_transfer_apply_time", order.get("extension_transfer_apply_time"));
            out.put("handOverInfo", hand);
        }
        out.put("applyExtensionTransfer", flow == 5 && node == 1 && !order.containsKey("extension_transfer_days"));
        List<String> reasons = new ArrayList<>();
        for (Map<String, Object> row : b.table("sale_reject_reason")) {
            reasons.add(s(row, "reason"));
        }
        out.put("rejectAppointReasonList", reasons);
        return out;
    }

    /** The car card of a detail: title, year and mileage, source number, price in 万. */
    private static Map<String, Object> baseInfo(Backend b, Map<String, Object> v, Map<String, Object> order) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> shop = b.find("shop", "shop_id", s(v, "shop_id"));
        info.put("order_id", order == null ? null : order.get("order_id"));
        info.put("vehicle_id", v.get("vehicle_id"));
        info.put("type_id", v.get("type_id"));
        info.put("category", Integer.parseInt(s(v, "category")));
        info.put("cover_img_url", v.get("cover_img_url"));
        info.put("vehicle_label_one", v.get("vehicle_title"));
        info.put("vehicle_label_two", s(v, "licence_year") + "年上牌 / " + s(v, "apparent_mileage") + "万公里");
        info.put("vehicle_label_three", "车源编号：" + s(v, "source_no"));
        info.put("vehicle_label_four", s(v, "price") + "万");
        info.put("vehicle_number", 1);
        info.put("appointment_address", s(shop, "address"));
        return info;
    }

    /** A row of My sales for a vehicle (price in yuan, addedStatus as the app reads it). */
    private static Map<String, Object> vehicleItem(Map<String, Object> v) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("category", Integer.parseInt(s(v, "category")));
        item.put("vin", v.get("vin"));
        item.put("vehicleId", v.get("vehicle_id"));
        item.put("sourceNo", v.get("source_no"));
        item.put("vehicleTitle", v.get("vehicle_title"));
        item.put("coverImgUrl", v.get("cover_img_url"));
        item.put("price", yuan(s(v, "price")));
        String added = s(v, "added_status");
        item.put("addedStatus", "1".equals(added) ? "0" : "0".equals(added) ? "1" : added);
        return item;
    }

    /** The My-sales tab of a vehicle: 1 on sale, 6 taken down, 7 awaiting inspection, 2 awaiting listing. */
    private static String vehicleTab(Map<String, Object> v) {
        switch (s(v, "added_status")) {
            case "1":
                return "1";
            case "0":
                return "6";
            case "2":
                return "7";
            case "3":
            case "4":
                return "2";
            default:
                return "";
        }
    }

    /** The My-sales tab of an order: 8 awaiting the seller, 3 in trade, 4 sold, 5 failed. */
    private static String orderTab(Map<String, Object> order) {
        if (ApiPurchase.ENDED.contains(flow(order) + "/" + node(order))) {
            return "5";
        }
        if ("6".equals(flow(order))) {
            return "4";
        }
        return "1".equals(flow(order)) ? "8" : "3";
    }

    private static Map<String, Object> ocr(Backend b, Map<String, String> p) {
        if (p.get("files") == null) {
            throw new Backend.Refusal(400, "请上传行驶证照片");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("imgUrl", p.get("files").split(",")[0]);
        for (Map<String, Object> licence : b.table("sale_licence")) {
            if (b.find("vehicle", "vin", s(licence, "vin")) == null) {
                out.put("vin", licence.get("vin"));
                out.put("typeId", licence.get("type_id"));
                out.put("typeName", s(b.find("sale_type", "type_id", s(licence, "type_id")), "type_name"));
                return out;
            }
        }
        out.put("vin", "");
        return out;
    }

    /** Labels for every type plus those of the given type. */
    private static List<Map<String, Object>> labels(Backend b, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : b.table("sale_label")) {
            if (s(row, "type_id").isEmpty() || s(row, "type_id").equals(typeId)) {
                out.add(Api.pick(row, "label_id", "label_name"));
            }
        }
        return out;
    }

    private static String firstLabelName(Backend b, String labelIds) {
        return s(b.find("sale_label", "label_id", labelIds.split(";")[0]), "label_name");
    }

    /** The next free id of the sale range (5000-5999) in a table. */
    private static String nextId(List<Map<String, Object>> table, String column) {
        int max = 5000;
        for (Map<String, Object> row : table) {
            int id = Integer.parseInt(s(row, column));
            if (id > max && id < 6000) {
                max = id;
            }
        }
        return String.valueOf(max + 1);
    }

    private static String wan(String yuan) {
        return new BigDecimal(yuan).divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String yuan(String wan) {
        return new BigDecimal(wan.isEmpty() ? "0" : wan).multiply(new BigDecimal(10000)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String s(Map<String, Object> row, String column) {
        Object value = row == null ? null : row.get(column);
        return value == null ? "" : String.valueOf(value);
    }
}

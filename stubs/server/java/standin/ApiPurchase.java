/*
 * Part of the backend stand-in: the API paths of my purchases and the buyer's side of an order.
 *
 * What an order row's status / sub_status mean (as BuyCarActivity.getState reads them: status is
 * appointmentInfo.flow_status, sub_status is appointmentInfo.node_status). ApiSale moves the seller's
 * side by the same table.
 *   0/0  as buy/submitVehicleBooking stores it: read as 1/1.
 *   1    预约: 0 just booked, 1 waiting for the seller to accept the viewing (seller: accept -> 2/0,
 *        refuse -> 1/2), 2 seller refused (end), 4 buyer cancelled (end).
 *   2    看车: 0 waiting for the viewing (16 after an agreed, 18 after a refused extension),
 *        1 buyer asked to cancel (seller: agree -> 2/3 end, refuse -> 2/2 goes on),
 *        4 seller asked to cancel (buyer: accept -> 2/6 end, reject -> 2/5 goes on),
 *        15 buyer asked for an extension (seller: agree -> 2/16, refuse -> 2/18),
 *        17 seller asked for an extension (buyer: agree -> 2/16, refuse -> 2/18),
 *        7 buyer breach, 8 seller breach, 12/13 breach cards, 14 mutual breach (all end),
 *        9 buyer found the car unfit and cancelled the deal (end), 10 viewing voucher under review,
 *        11 viewing voucher refused. Viewing done (voucher or both scanned) -> 3/0.
 *   3    签约: 0 buyer to initiate the contract, 1 contract sent, waiting for the seller
 *        (seller: sign -> 4/1, refuse -> 3/2 end; buyer withdraws -> 3/0), 2 seller refused (end),
 *        8 buyer overdue (end), 9 seller overdue (end); lease: 4-7, 10-12 (12 = buyer asked to end).
 *   4    付款: 1 waiting for payment, 2 payment voucher uploaded (sales check), 3 under platform
 *        review (platform: pass -> 5/1, refuse -> 4/5), 5 voucher refused, 8 buyer asked for
 *        a payment extension (seller: agree -> 4/1 with extension_pay_approve_time, refuse -> 4/9),
 *        9 extension refused, 4 buyer overdue (end); lease: 6 waiting for the lender.
 *        earnest_status (deposit voucher): 0 none, 1 to upload, 2 under review, 3 refused, 4 passed.
 *   5    交车: 1 waiting for the seller to hand over, 5 seller asked for an extension (buyer:
 *        agree -> 5/1, refuse -> 5/6), 2 hand-over voucher under review (platform: pass -> 6/1,
 *        refuse -> 5/4), 3 seller overdue (end).
 *   6    交付: 1 done, not rated yet, 2 done and rated.
 * An action in a state that does not allow it is refused with code 400 and its msg.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ApiPurchase {

    private static final String[] STAGE = {"预约", "预约", "看车", "签约", "付款", "交车", "交付"};
    /** status/sub_status pairs that end the trade. */
    static final List<String> ENDED = Arrays.asList("1/2", "1/4", "2/3", "2/6", "2/7", "2/8",
            "2/9", "2/12", "2/13", "2/14", "3/2", "3/5", "3/7", "3/8", "3/9", "4/4", "5/3");

    static void register(Backend b) {
        // seeded extra keys of orders (order_id, key, value)
        for (Map<String, Object> kv : b.table("order_extra")) {
            Map<String, Object> row = b.find("order", "order_id", String.valueOf(kv.get("order_id")));
            if (row != null) {
                row.put(String.valueOf(kv.get("key")), kv.get("value"));
            }
        }
        // the seeded orders of this area start their current step now, with the viewing ahead
        for (Map<String, Object> o : b.table("order")) {
            if (str(o, "order_id").startsWith("4") && str(o, "order_id").length() == 4 && str(o, "node_oper_time").isEmpty()) {
                o.put("node_oper_time", now());
                if (str(o, "appointment_time").isEmpty() && st(o)[0] > 1) {
                    o.put("appointment_time", later(now(), Integer.parseInt(days(o))));
                }
            }
        }

        // 我的买车: the member's orders, by tab (0 全部, 4 预约中, 1 交易中, 2 已买, 3 交易失败)
        b.on("mine/myBuyVehicleList", p -> {
            List<Object> all = new ArrayList<>();
            String tab = p.getOrDefault("status", "0");
            List<Map<String, Object>> rows = new ArrayList<>(b.table("order"));
            java.util.Collections.reverse(rows);
            for (Map<String, Object> o : rows) {
                if (String.valueOf(o.get("buyer_id")).equals(p.get("memberId")) && (tab.equals("0") || tab.equals(tab(o)))) {
                    all.add(listItem(b, o));
                }
            }
            return Api.page(all, p);
        });

        b.on("mine/buyOrderDetail", p -> detail(b, order(b, p)));

        // 预约 / 看车
        b.on("buy/cancelApply", p -> {
            Map<String, Object> o = allow(b, p, "1/0", "1/1");
            o.put("submit_cancel_apply_time", now());
            refund(b, o);
            return move(o, 1, 4);
        });
        // SellCarActivity sends the seller's side of these three to the same paths
        b.on("buy/cancelAppointApply", p -> {
            Map<String, Object> o = allow(b, p, "2/0", "2/16", "2/18");
            o.put("submit_cancel_apply_time", now());
            return move(o, 2, bySeller(b, p) ? 4 : 1);
        });
        b.on("buy/acceptAppointApply", p -> {
            boolean seller = bySeller(b, p);
            Map<String, Object> o = allow(b, p, seller ? "2/1" : "2/4");
            o.put("accompany_oper_time", now());
            refund(b, o);
            return move(o, 2, seller ? 3 : 6);
        });
        b.on("buy/rejectAppointApply", p -> {
            boolean seller = bySeller(b, p);
            Map<String, Object> o = allow(b, p, seller ? "2/1" : "2/4");
            o.put("accompany_oper_time", now());
            return move(o, 2, seller ? 2 : 5);
        });
        b.on("buy/initiateExtensionAppoint", p -> {
            Map<String, Object> o = allow(b, p, "2/0");
            o.put("buyer_extension_appoint_days", p.get("extensionAppointDays"));
            o.put("buyer_extension_appoint_apply_time", now());
            return move(o, 2, 15);
        });
        b.on("buy/agreeExtensionAppoint", p -> {
            Map<String, Object> o = allow(b, p, "2/17");
            o.put("seller_extension_appoint_approve_time", now());
            o.put("seller_extension_appoint_status", "0");
            o.put("appointment_time", later(str(o, "appointment_time"), num(o, "seller_extension_appoint_days")));
            return move(o, 2, 16);
        });
        b.on("buy/rejectExtensionAppoint", p -> {
            Map<String, Object> o = allow(b, p, "2/17");
            o.put("seller_extension_appoint_approve_time", now());
            o.put("seller_extension_appoint_status", "1");
            return move(o, 2, 18);
        });
        b.on("buy/cancelDealApply", p -> {
            Map<String, Object> o = allow(b, p, "3/0");
            o.put("cancel_order_time", now());
            refund(b, o);
            return move(o, 2, 9);
        });

        // 签约: the contract the buyer fills in QrhtxxDialog, previews as a PDF and sends
        b.on("buy/contactPageInfo", p -> {
            Map<String, Object> o = allow(b, p, "3/0");
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> v = b.find("vehicle", "vehicle_id", str(o, "vehicle_id"));
            data.put("includeStatus", false);
            data.put("attachmentStatus", 0);
            data.put("vehicleDeliveryNumber", 7);
            data.put("paymentNumber", 7);
            data.put("includeInsurance", 0);
            data.put("includeCardFee", v == null ? 0 : Integer.parseInt(str(v, "include_card_fee").isEmpty() ? "0" : str(v, "include_card_fee")));
            double total = 0;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ov : vehicles(b, o)) {
                Map<String, Object> veh = b.find("vehicle", "vehicle_id", str(ov, "vehicle_id"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("category", Integer.parseInt(str(veh, "category")));
                item.put("order_id", str(o, "order_id"));
                item.put("vehicle_id", str(ov, "vehicle_id"));
                item.put("cjh", str(ov, "cjh"));
                item.put("num", Integer.parseInt(str(ov, "num")));
                item.put("cover_img_url", veh.get("cover_img_url"));
                item.put("price", yuan(veh));
                item.put("flag_id", str(ov, "flag_id"));
                item.put("vehicle_title", veh.get("vehicle_title"));
                item.put("prefix_title", "");
                item.put("vehicle_label", label(veh));
                item.put("vehicle_number", Integer.parseInt(str(ov, "num")));
                item.put("resource_type", str(ov, "resource_type"));
                list.add(item);
                total += yuan(veh) * Integer.parseInt(str(ov, "num"));
            }
            data.put("transactionAmount", total);
            data.put("vehicleList", list);
            return data;
        });
        b.on("buy/deleteOtherVehicle", p -> {
            Map<String, Object> ov = Api.field(b, "order_vehicle", "flag_id", p.get("flagId"), "车辆不存在");
            if ("0".equals(str(ov, "resource_type"))) {
                throw new Backend.Refusal(400, "预约车辆不可删除");
            }
            b.table("order_vehicle").remove(ov);
            return true;
        });
        b.on("buy/fluctuateVehicleNumber", p -> {
            Map<String, Object> ov = Api.field(b, "order_vehicle", "flag_id", p.get("flagId"), "车辆不存在");
            if (Integer.parseInt(p.getOrDefault("number", "0")) < 1) {
                throw new Backend.Refusal(400, "数量不能小于1");
            }
            ov.put("num", p.get("number"));
            return true;
        });
        b.on("buy/otherVehicleList", p -> {
            Map<String, Object> o = order(b, p);
            List<String> taken = new ArrayList<>();
            for (Map<String, Object> ov : vehicles(b, o)) {
                taken.add(str(ov, "vehicle_id"));
            }
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> v : b.table("vehicle")) {
                if (str(v, "shop_id").equals(str(o, "shop_id")) && "1".equals(str(v, "added_status"))
                        && !taken.contains(str(v, "vehicle_id"))) {
                    Map<String, Object> item = Api.pick(v, "vehicle_id", "vehicle_title", "cover_img_url");
                    item.put("vehicle_label", label(v));
                    item.put("price", yuan(v));
                    item.put("category", Integer.parseInt(str(v, "category")));
                    item.put("check", false);
                    all.add(item);
                }
            }
            return Api.page(all, p);
        });
        b.on("buy/confirmOtherVehicles", p -> {
            Map<String, Object> o = allow(b, p, "3/0");
            vehicles(b, o);
            for (String id : p.getOrDefault("vehicleIds", "").split(";")) {
                if (!id.trim().isEmpty()) {
                    b.table("order_vehicle").add(vehicleRow(b, o, id.trim(), "1"));
                }
            }
            return true;
        });
        b.on("buy/previewVehicleContract", p -> {
            Map<String, Object> o = allow(b, p, "3/0");
            String name = "contract/" + str(o, "order_id") + ".pdf";
            b.files.put(name, pdf("Vehicle contract " + str(o, "order_id") + "  amount " + p.get("transactionAmount")
                    + "  pay in " + p.get("paymentNumber") + " days  deliver in " + p.get("vehicleDeliveryNumber")
                    + " days  earnest " + p.get("earnestMoney")));
            return System.getProperty("kagebang.server", "http://127.0.0.1:18080/") + "img/" + name;
        });
        b.on("buy/vehicleContract", p -> {
            Map<String, Object> o = allow(b, p, "3/0");
            o.put("transaction_amount", p.get("transactionAmount"));
            o.put("payment_number", p.get("paymentNumber"));
            o.put("vehicle_delivery_number", p.get("vehicleDeliveryNumber"));
            o.put("earnest_money", p.get("earnestMoney"));
            o.put("vins", p.get("vins"));
            o.put("contract_start_time", now());
            o.put("contract_no", "HT" + str(o, "order_id"));
            o.put("contract_url", "contract/" + str(o, "order_id") + ".pdf");
            return move(o, 3, 1);
        });
        b.on("buy/withdrawContract", p -> {
            Map<String, Object> o = allow(b, p, "3/1");
            o.put("contract_start_time", "");
            return move(o, 3, 0);
        });

        // 付款
        b.on("buy/submitOrderEarnestVoucher", p -> {
            Map<String, Object> o = order(b, p);
            if (st(o)[0] != 4 || !Arrays.asList("1", "3").contains(str(o, "earnest_status"))) {
                throw refusal(o);
            }
            o.put("earnest_voucher_img_url", p.get("earnestVoucherImgUrl"));
            o.put("earnest_time", now());
            o.put("earnest_status", "2");
            return true;
        });
        b.on("buy/submitOrderPaymentVoucher", p -> {
            Map<String, Object> o = allow(b, p, "4/1", "4/5", "4/9");
            o.put("payment_voucher_img_url", p.get("paymentVoucherImgUrl"));
            o.put("submit_payment_voucher_time", now());
            return move(o, 4, 2);
        });
        b.on("buy/getOriginalPaymentVoucherImgUrl", p -> str(order(b, p), "payment_voucher_img_url"));
        b.on("buy/initiateExtensionPay", p -> {
            Map<String, Object> o = allow(b, p, "4/1");
            o.put("extension_pay_days", p.get("extensionPayDays"));
            o.put("extension_pay_apply_time", now());
            return move(o, 4, 8);
        });
        b.on("buy/agreeExtensionLending", p -> lending(b, p, "0"));
        b.on("buy/rejectExtensionLending", p -> lending(b, p, "1"));
        b.on("buy/closeOrder", p -> {
            Map<String, Object> o = allow(b, p, "3/10", "3/11");
            o.put("cancel_order_time", now());
            return move(o, 3, 12);
        });
        b.on("buy/changeToFullPay", p -> fullPay(b, p));
        b.on("buy/changeToFullPayment", p -> fullPay(b, p));

        // 交车
        b.on("buy/agreeExtensionTransfer", p -> {
            Map<String, Object> o = allow(b, p, "5/5");
            o.put("extension_transfer_approve_time", now());
            o.put("extension_transfer_status", "0");
            o.put("vehicle_deadline_time", later(str(o, "vehicle_deadline_time"), num(o, "extension_transfer_days")));
            return move(o, 5, 1);
        });
        b.on("buy/rejectExtensionTransfer", p -> {
            Map<String, Object> o = allow(b, p, "5/5");
            o.put("extension_transfer_approve_time", now());
            o.put("extension_transfer_status", "1");
            return move(o, 5, 6);
        });

        // 评价
        b.on("buy/orderAppraisePageInfo", p -> {
            Map<String, Object> o = order(b, p);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopInfo", shopInfo(b, str(o, "shop_id")));
            Map<String, Object> v = b.find("vehicle", "vehicle_id", str(o, "vehicle_id"));
            Map<String, Object> vi = new LinkedHashMap<>();
            vi.put("cover_img_url", v.get("cover_img_url"));
            vi.put("vehicle_label_one", v.get("vehicle_title"));
            vi.put("vehicle_label_two", label(v));
            vi.put("vehicle_label_three", v.get("source_no"));
            vi.put("vehicle_label_four", v.get("price") + "万");
            data.put("vehicleInfo", vi);
            return data;
        });
        b.on("buy/submitOrderAppraise", p -> {
            Map<String, Object> o = allow(b, p, "6/1");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("order_id", str(o, "order_id"));
            a.put("shop_id", str(o, "shop_id"));
            a.put("member_id", p.get("memberId"));
            a.put("appraise_content", p.get("appraiseContent"));
            a.put("score", p.get("score"));
            a.put("desp_match_score", p.get("despMatchScore"));
            a.put("deal_speed_score", p.get("dealSpeedScore"));
            a.put("service_attitude_score", p.get("serviceAttitudeScore"));
            a.put("create_time", now());
            b.table("appraise").add(a);
            return move(o, 6, 2);
        });

        // 平台审核记录 of one flow status
        b.on("buy/interveneHistoryInfo", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : b.table("intervene")) {
                if (str(r, "order_id").equals(p.get("orderId")) && str(r, "flow_status").equals(p.get("currentFlowStatus"))) {
                    list.add(intervene(r));
                }
            }
            return list;
        });
    }

    // ---- answers ----

    private static Map<String, Object> listItem(Backend b, Map<String, Object> o) {
        Map<String, Object> v = b.find("vehicle", "vehicle_id", str(o, "vehicle_id"));
        Map<String, Object> shop = b.find("shop", "shop_id", str(o, "shop_id"));
        int[] s = st(o);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("category", Integer.parseInt(str(v, "category")));
        item.put("orderId", str(o, "order_id"));
        item.put("orderNo", orderNo(o));
        item.put("sourceNo", v.get("source_no"));
        item.put("vehicleTitle", v.get("vehicle_title"));
        item.put("coverImgUrl", v.get("cover_img_url"));
        item.put("price", String.valueOf(Math.round(yuan(v))));
        item.put("flowStatus", s[0]);
        item.put("nodeStatus", s[1]);
        item.put("appointmentDays", days(o));
        item.put("appointmentTime", str(o, "appointment_time"));
        item.put("appointmentAddress", shop == null ? "" : shop.get("address"));
        return item;
    }

    private static Map<String, Object> detail(Backend b, Map<String, Object> o) {
        int[] s = st(o);
        String key = s[0] + "/" + s[1];
        Map<String, Object> v = b.find("vehicle", "vehicle_id", str(o, "vehicle_id"));
        Map<String, Object> shop = b.find("shop", "shop_id", str(o, "shop_id"));
        Map<String, Object> data = new LinkedHashMap<>();

        List<Object> base = new ArrayList<>();
        for (Map<String, Object> ov : vehicles(b, o)) {
            Map<String, Object> veh = b.find("vehicle", "vehicle_id", str(ov, "vehicle_id"));
            Map<String, Object> bi = new LinkedHashMap<>();
            bi.put("vehicle_id", str(veh, "vehicle_id"));
            bi.put("order_id", str(o, "order_id"));
            bi.put("cover_img_url", veh.get("cover_img_url"));
            bi.put("category", Integer.parseInt(str(veh, "category")));
            bi.put("vehicle_label_one", veh.get("vehicle_title"));
            bi.put("vehicle_label_two", label(veh));
            bi.put("vehicle_label_three", veh.get("source_no"));
            bi.put("vehicle_label_four", veh.get("price") + "万");
            bi.put("vehicle_number", Integer.parseInt(str(ov, "num")));
            bi.put("type_id", veh.get("type_id"));
            base.add(bi);
        }
        data.put("baseInfo", base);

        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("flow_status_cn", STAGE[s[0]]);
        flow.put("flow_desp", STAGE[s[0]] + (ENDED.contains(key) ? " 交易结束" : ""));
        flow.put("node_desp", str(o, "node_desp"));
        flow.put("node_oper_time", str(o, "node_oper_time").isEmpty() ? str(o, "create_time") : str(o, "node_oper_time"));
        data.put("flowInfo", flow);

        // the order's applications (租赁申请历史); the lease figures are the latest one's
        Map<String, Object> rent = null;
        List<Object> rentList = new ArrayList<>();
        for (Map<String, Object> r : b.table("rent")) {
            if (str(r, "order_id").equals(str(o, "order_id"))) {
                rent = r;
                Map<String, Object> ri = shopInfo(b, str(r, "shop_id"));
                ri.putAll(Api.pick(r, "pay_type", "monthly_supply", "initiation_time", "contract_no"));
                ri.put("staging_number", num(r, "staging_number"));
                ri.put("annual_rate", Double.parseDouble(str(r, "annual_rate")));
                ri.put("loan_amount", Double.parseDouble(str(r, "loan_amount")));
                ri.put("rent_contract_url", str(r, "rent_contract_url"));
                rentList.add(ri);
            }
        }
        Map<String, Object> lease = rent == null ? new LinkedHashMap<>() : rent;
        Map<String, Object> ap = new LinkedHashMap<>();
        ap.put("flow_status", s[0]);
        ap.put("node_status", s[1]);
        ap.put("pay_type", str(o, "pay_type"));
        ap.put("appointment_days", Integer.parseInt(days(o)));
        ap.put("appointment_time", str(o, "appointment_time"));
        ap.put("appointment_address", shop == null ? "" : shop.get("address"));
        ap.put("deposit", deposit(o));
        ap.put("shop_id", str(o, "shop_id"));
        for (String k : new String[]{"submit_cancel_apply_time", "accompany_oper_time", "reject_appoint_time",
                "reject_appoint_reason", "cancel_order_time", "auto_reject_appointment", "car_voucher_img_url",
                "submit_car_voucher_time", "break_contract_img_url", "sales_submit_time", "appoint_accept_time",
                "buyer_extension_appoint_days", "buyer_extension_appoint_apply_time", "buyer_extension_appoint_status",
                "buyer_extension_appoint_approve_time", "seller_extension_appoint_days",
                "seller_extension_appoint_apply_time", "seller_extension_appoint_status",
                "seller_extension_appoint_approve_time", "buyer_scan_time", "seller_scan_time", "buyer_position",
                "seller_position"}) {
            ap.put(k, str(o, k));
        }
        for (String k : new String[]{"loan", "loan_amount", "monthly_supply"}) {
            ap.put(k, str(lease, k));
        }
        ap.put("qr_code_status", num(o, "qr_code_status"));
        ap.put("staging_number", num(lease, "staging_number"));
        ap.put("annual_rate", Double.parseDouble(str(lease, "annual_rate").isEmpty() ? "0" : str(lease, "annual_rate")));
        ap.put("dif_second", left(str(o, "node_oper_time"), 1));
        ap.put("seller_oper_deadline_second", left(str(o, "node_oper_time"), 1));
        ap.put("buyer_oper_deadline_second", left(str(o, "node_oper_time"), 1));
        ap.put("buyer_oper_deadline_time", later(stamp(o), 1));
        ap.put("appointment_overdue_flag", 1);
        long toViewing = left(str(o, "appointment_time"), 0);
        ap.put("appointment_time_second", toViewing);
        ap.put("submit_car_voucher_deadline_time_second", left(str(o, "appointment_time"), 1));
        data.put("appointmentInfo", ap);

        Map<String, Object> sp = new LinkedHashMap<>();
        sp.put("flow_status", s[0]);
        sp.put("node_status", s[1]);
        for (String k : new String[]{"contract_start_time", "contract_signing_time", "contract_reject_time",
                "contract_no", "earnest_money", "earnest_time", "earnest_approve_time", "earnest_voucher_img_url",
                "earnest_approve_reason", "payment_voucher_img_url", "submit_payment_voucher_time",
                "payment_approve_time", "extension_pay_apply_time", "extension_pay_approve_time",
                "extension_lending_days", "extension_lending_apply_time", "extension_lending_approve_time"}) {
            sp.put(k, str(o, k));
        }
        sp.put("contract_url", str(o, "contract_url").isEmpty() ? "" : System.getProperty("kagebang.server", "http://127.0.0.1:18080/") + "img/" + str(o, "contract_url"));
        for (Map<String, Object> acc : b.table("platform_account")) {
            sp.putAll(Api.pick(acc, "account_name", "account_number", "account_bank"));
        }
        double amount = Double.parseDouble(str(o, "transaction_amount").isEmpty() ? "0" : str(o, "transaction_amount"));
        sp.put("transaction_amount", amount);
        sp.put("payable_amount", amount);
        sp.put("payment_number", num(o, "payment_number"));
        sp.put("vehicle_delivery_number", num(o, "vehicle_delivery_number"));
        sp.put("earnest_status", num(o, "earnest_status"));
        sp.put("extension_pay_days", num(o, "extension_pay_days"));
        sp.put("extension_pay_status", num(o, "extension_pay_status"));
        String payDeadline = later(stamp(o), num(o, "payment_number"));
        sp.put("payment_deadline", payDeadline);
        sp.put("dif_second", left(payDeadline, 0));
        sp.put("contract_initiate_deadline_second", left(str(o, "node_oper_time"), 1));
        sp.put("contract_deadline_second", left(str(o, "node_oper_time"), 1));
        sp.put("first_party_deadline_second", left(str(o, "node_oper_time"), 1));
        sp.put("second_party_deadline_second", left(str(o, "node_oper_time"), 1));
        data.put("signPaymentInfo", sp);

        Map<String, Object> ho = new LinkedHashMap<>();
        ho.put("flow_status", s[0]);
        ho.put("node_status", s[1]);
        ho.put("order_status", key);
        for (String k : new String[]{"vehicle_deadline_time", "vehicle_delivery_time", "transfer_voucher_img_url",
                "submit_transfer_voucher_time", "transfer_approve_time", "extension_transfer_apply_time",
                "extension_transfer_approve_time"}) {
            ho.put(k, str(o, k));
        }
        ho.put("extension_transfer_days", num(o, "extension_transfer_days"));
        ho.put("extension_transfer_status", num(o, "extension_transfer_status"));
        ho.put("dif_second", left(str(o, "vehicle_deadline_time"), 0));
        data.put("handOverInfo", ho);

        List<Object> records = new ArrayList<>();
        for (Map<String, Object> r : b.table("intervene")) {
            if (str(r, "order_id").equals(str(o, "order_id"))) {
                records.add(intervene(r));
            }
        }
        data.put("interveneInfoList", records);
        Map<String, Object> iv = new LinkedHashMap<>();
        iv.put("intervene_flag", records.isEmpty() ? 0 : 1);
        iv.put("deal_result_category", 0);
        iv.put("breach_img_urls", "");
        data.put("interveneInfo", iv);

        if (rent != null && !"全款购车".equals(str(o, "pay_type"))) {
            Map<String, Object> rs = shopInfo(b, str(rent, "shop_id"));
            rs.put("shop_id", str(rent, "shop_id"));
            rs.put("rent_id", str(rent, "rent_id"));
            rs.put("rent_status", num(rent, "status"));
            rs.put("contract_no", str(rent, "contract_no"));
            rs.put("initiation_time", str(rent, "initiation_time"));
            data.put("rentShopInfo", rs);
        }
        data.put("rentInfoList", rentList);

        data.put("extensionAppointInfo", extensions(o, "buyer_extension_appoint", "您申请延期看车", "seller_extension_appoint", "卖家申请延期看车"));
        data.put("extensionPayInfo", extensions(o, "extension_pay", "您申请延期付款", null, null));
        data.put("extensionLendingInfo", extensions(o, "extension_lending", "租赁公司申请延期放款", null, null));
        data.put("extensionTransferInfo", extensions(o, "extension_transfer", "卖家申请延期交车", null, null));
        data.put("rentBreak", 0);
        data.put("deadlineFlag", false);
        data.put("paymentDeadlineFlag", false);
        data.put("applyExtensionAppoint", key.equals("2/0") && str(o, "buyer_extension_appoint_apply_time").isEmpty());
        data.put("applyExtensionPay", key.equals("4/1") && str(o, "extension_pay_apply_time").isEmpty());
        data.put("handlerExtensionAppoint", key.equals("2/17"));
        data.put("handlerExtensionLending", key.equals("4/6") && !str(o, "extension_lending_apply_time").isEmpty()
                && str(o, "extension_lending_approve_time").isEmpty());
        data.put("handlerExtensionTransfer", key.equals("5/5"));
        return data;
    }

    private static List<Object> extensions(Map<String, Object> o, String a, String aTitle, String c, String cTitle) {
        List<Object> list = new ArrayList<>();
        for (String[] e : new String[][]{{a, aTitle}, {c, cTitle}}) {
            if (e[0] != null && !str(o, e[0] + "_apply_time").isEmpty()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("title", e[1] + str(o, e[0] + "_days") + "天");
                r.put("reqTime", str(o, e[0] + "_apply_time"));
                r.put("respTime", str(o, e[0] + "_approve_time"));
                list.add(r);
            }
        }
        return list;
    }

    private static Map<String, Object> intervene(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("flow_status", Integer.parseInt(str(r, "flow_status")));
        out.put("after_result", str(r, "after_result"));
        out.put("oper_time", str(r, "oper_time"));
        return out;
    }

    private static Map<String, Object> shopInfo(Backend b, String shopId) {
        Map<String, Object> shop = b.find("shop", "shop_id", shopId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shop_name", shop == null ? "" : shop.get("shop_name"));
        out.put("shop_address", shop == null ? "" : shop.get("address"));
        out.put("shop_mobile", shop == null ? "" : shop.get("phone"));
        out.put("shop_cover_url", "shop/" + shopId + ".png");
        double sum = 0;
        int n = 0;
        for (Map<String, Object> a : b.table("appraise")) {
            if (str(a, "shop_id").equals(shopId)) {
                sum += Double.parseDouble(str(a, "score"));
                n++;
            }
        }
        out.put("score", n == 0 ? "0" : String.format("%.1f", sum / n));
        int deals = 0;
        double amount = 0;
        for (Map<String, Object> o : b.table("order")) {
            if (str(o, "shop_id").equals(shopId) && st(o)[0] == 6) {
                deals++;
                amount += Double.parseDouble(str(o, "transaction_amount").isEmpty() ? "0" : str(o, "transaction_amount"));
            }
        }
        out.put("deal_number", String.valueOf(deals));
        out.put("deal_amount", String.valueOf(amount));
        Map<String, Object> lessor = b.find("rent_shop", "shop_id", shopId);
        if (shop == null && lessor != null) { // a lease company: its card as rent_shop holds it
            out.putAll(Api.pick(lessor, "shop_name", "shop_cover_url", "score", "deal_number", "deal_amount"));
            out.put("shop_address", lessor.get("full_name"));
        }
        return out;
    }

    // ---- moves ----

    private static Object lending(Backend b, Map<String, String> p, String status) {
        Map<String, Object> o = allow(b, p, "4/6");
        if (str(o, "extension_lending_apply_time").isEmpty() || !str(o, "extension_lending_approve_time").isEmpty()) {
            throw refusal(o);
        }
        o.put("extension_lending_approve_time", now());
        o.put("extension_lending_status", status);
        return true;
    }

    private static Object fullPay(Backend b, Map<String, String> p) {
        Map<String, Object> o = order(b, p);
        if ("全款购车".equals(str(o, "pay_type")) || ENDED.contains(st(o)[0] + "/" + st(o)[1])) {
            throw refusal(o);
        }
        o.put("pay_type", "全款购车");
        if (p.containsKey("paymentVoucherImgUrl")) {
            o.put("payment_voucher_img_url", p.get("paymentVoucherImgUrl"));
        }
        return true;
    }

    private static Map<String, Object> order(Backend b, Map<String, String> p) {
        return Api.field(b, "order", "order_id", p.get("orderId"), "订单不存在");
    }

    private static boolean bySeller(Backend b, Map<String, String> p) {
        return str(order(b, p), "seller_id").equals(p.get("memberId"));
    }

    /** The order, when its status/sub_status is one of states; otherwise the refusal. */
    private static Map<String, Object> allow(Backend b, Map<String, String> p, String... states) {
        Map<String, Object> o = order(b, p);
        int[] s = st(o);
        if (!Arrays.asList(states).contains(s[0] + "/" + s[1])) {
            throw refusal(o);
        }
        return o;
    }

    private static Backend.Refusal refusal(Map<String, Object> o) {
        int[] s = st(o);
        return new Backend.Refusal(400, ENDED.contains(s[0] + "/" + s[1]) ? "订单已结束，无法操作" : "当前订单状态不可进行该操作");
    }

    /** Gives the deposits still held back (交易结束,保证金退回): the buyer's and, after 接受预约, the seller's; each once. */
    static void refund(Backend b, Map<String, Object> o) {
        for (String[] side : new String[][]{{"buyer_id", "margin_amount"}, {"seller_id", "seller_margin_amount"}}) {
            Object margin = o.remove(side[1]);
            if (margin != null) {
                Map<String, Object> member = b.find("member", "member_id", str(o, side[0]));
                member.put("balance", new BigDecimal(str(member, "balance")).add(new BigDecimal(String.valueOf(margin)))
                        .setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
        }
    }

    private static Object move(Map<String, Object> o, int status, int sub) {
        o.put("status", String.valueOf(status));
        o.put("sub_status", String.valueOf(sub));
        o.put("node_oper_time", now());
        return true;
    }

    /** status and sub_status; a booking's 0/0 reads as 1/1. */
    static int[] st(Map<String, Object> o) {
        int s = Integer.parseInt(str(o, "status").isEmpty() ? "0" : str(o, "status"));
        int sub = Integer.parseInt(str(o, "sub_status").isEmpty() ? "0" : str(o, "sub_status"));
        return s == 0 ? new int[]{1, 1} : new int[]{s, sub};
    }

    /** The My purchases tab of an order: 4 预约中, 1 交易中, 2 已买, 3 交易失败. */
    private static String tab(Map<String, Object> o) {
        int[] s = st(o);
        if (ENDED.contains(s[0] + "/" + s[1])) {
            return "3";
        }
        return s[0] == 1 ? "4" : s[0] == 6 ? "2" : "1";
    }

    /** The order's vehicles (the booked one first, resource_type 0), made on first use. */
    private static List<Map<String, Object>> vehicles(Backend b, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ov : b.table("order_vehicle")) {
            if (str(ov, "order_id").equals(str(o, "order_id"))) {
                out.add(ov);
            }
        }
        if (out.isEmpty()) {
            Map<String, Object> main = vehicleRow(b, o, str(o, "vehicle_id"), "0");
            b.table("order_vehicle").add(main);
            out.add(main);
        }
        return out;
    }

    private static Map<String, Object> vehicleRow(Backend b, Map<String, Object> o, String vehicleId, String resourceType) {
        Map<String, Object> ov = new LinkedHashMap<>();
        ov.put("flag_id", String.valueOf(4000 + b.table("order_vehicle").size() + 1));
        ov.put("order_id", str(o, "order_id"));
        ov.put("vehicle_id", vehicleId);
        ov.put("num", "1");
        ov.put("cjh", "");
        ov.put("resource_type", resourceType);
        return ov;
    }

    // ---- values ----

    private static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** The deposit stored on the order (the booking's), 0 where none is. */
    static double deposit(Map<String, Object> o) {
        return Double.parseDouble(str(o, "deposit").isEmpty() ? "0" : str(o, "deposit"));
    }

    private static int num(Map<String, Object> row, String key) {
        String v = str(row, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String days(Map<String, Object> o) {
        return str(o, "appointment_days").isEmpty() ? "3" : str(o, "appointment_days");
    }

    private static String orderNo(Map<String, Object> o) {
        return str(o, "order_no").isEmpty() ? "KGB" + str(o, "order_id") : str(o, "order_no");
    }

    /** The vehicle's price (seeded in 万) in yuan. */
    private static double yuan(Map<String, Object> v) {
        return Math.round(Double.parseDouble(str(v, "price")) * 10000);
    }

    private static String label(Map<String, Object> v) {
        return "0".equals(str(v, "category")) ? "新车 " + str(v, "product_date")
                : str(v, "licence_year") + "年上牌 | " + str(v, "apparent_mileage") + "万公里";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String stamp(Map<String, Object> o) {
        return str(o, "node_oper_time").isEmpty() ? str(o, "create_time") : str(o, "node_oper_time");
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** time plus days, as text. */
    private static String later(String time, int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(parse(time).getTime() + days * 86400000L));
    }

    /** Seconds from now until time plus days (at least 0). */
    private static long left(String time, int days) {
        if (time.isEmpty()) {
            return days * 86400L;
        }
        return Math.max(0, (parse(time).getTime() + days * 86400000L - System.currentTimeMillis()) / 1000);
    }

    /** A one-page PDF showing text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 12 Tf 40 760 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

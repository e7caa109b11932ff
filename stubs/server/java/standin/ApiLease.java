/*
 * Part of the backend stand-in: the API paths of lease products, applications and lease orders.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stored meanings used here (seed section "lease"). rent_service.rent_mode: 出户租赁 products are
 * listed by buy/rentServiceList (SelectServiceActivity2), 原户租赁 products by the shop's own
 * buy/rentServiceInShop (SelectServiceActivity). rent.status as ZlOrderFragmet.getState reads it
 * (1 店铺审核中, 2 店铺拒绝, 3 平台审核中, 5 待放款, 8 放款凭证平台审核中, 0 已放款 ...); the lessor is
 * the member who owns rent.shop_id. vehicle.price is in 万; the lease screens read yuan and km.
 */
class ApiLease {

    /** The four tabs of MyZlOrderActivity and the rent statuses each shows. */
    private static final Map<String, List<String>> TABS = new LinkedHashMap<>();

    static {
        TABS.put("待审核", Arrays.asList("1", "3"));
        TABS.put("待放款", Arrays.asList("5", "8", "9"));
        TABS.put("已完成", Arrays.asList("0"));
        TABS.put("交易失败", Arrays.asList("2", "4", "6", "7"));
    }

    /** The lessor's deposit for agreeing to a lease: this share (%) of the lent amount. */
    private static final double MARGIN_PROPORTION = 5;

    static void register(Backend b) {
        // 选择租赁产品: filters
        b.on("buy/rentServiceCriteria", p -> {
            Map<String, List<String>> cities = new LinkedHashMap<>();
            for (Map<String, Object> service : b.table("rent_service")) {
                List<String> list = cities.computeIfAbsent(s(service, "province"), k -> new ArrayList<>());
                if (!list.contains(s(service, "city"))) {
                    list.add(s(service, "city"));
                }
            }
            List<Map<String, Object>> citySelectorList = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : cities.entrySet()) {
                List<Map<String, Object>> city = new ArrayList<>();
                for (String name : e.getValue()) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("city", name);
                    city.add(c);
                }
                Map<String, Object> province = new LinkedHashMap<>();
                province.put("province", e.getKey());
                province.put("city", city);
                citySelectorList.add(province);
            }
            List<Map<String, Object>> qualificationList = new ArrayList<>();
            for (Map<String, Object> q : b.table("rent_qualification")) {
                qualificationList.add(Api.pick(q, "id", "qualification"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("citySelectorList", citySelectorList);
            out.put("qualificationList", qualificationList);
            return out;
        });

        // 出户租赁 products, filtered by city, qualification and keyword, sorted by the chosen column
        b.on("buy/rentServiceList", p -> {
            String cityName = p.getOrDefault("cityName", "");
            String keyword = p.getOrDefault("shopName", "");
            String qualificationId = p.getOrDefault("qualificationId", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> service : b.table("rent_service")) {
                Map<String, Object> shop = b.find("rent_shop", "shop_id", s(service, "shop_id"));
                if (!"出户租赁".equals(s(service, "rent_mode"))
                        || !cityName.isEmpty() && !"全国".equals(cityName) && !cityName.contains(s(service, "city"))
                        && !s(service, "region_full_name").contains(cityName)
                        || !qualificationId.isEmpty() && !qualificationId.equals(s(service, "qualification_id"))
                        || !keyword.isEmpty() && !s(service, "service_name").contains(keyword)
                        && !s(shop, "shop_name").contains(keyword)) {
                    continue;
                }
                rows.add(service);
            }
            String column = sortColumn(p.getOrDefault("sortName", ""));
            if (column != null && "0".equals(p.get("sort"))) {
                rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> dbl(r.get(column))).reversed());
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> service : rows) {
                items.add(serviceItem(b, service));
            }
            return Api.page(items, p);
        });

        // 原户租赁 products of one shop
        b.on("buy/rentServiceInShop", p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> service : b.table("rent_service")) {
                if (s(service, "shop_id").equals(p.get("shopId")) && "原户租赁".equals(s(service, "rent_mode"))) {
                    Map<String, Object> item = serviceItem(b, service);
                    item.put("shop_id", service.get("shop_id"));
                    items.add(item);
                }
            }
            return Api.page(items, p).get("list");
        });

        // 选择金融公司: the shops that offer 原户租赁 products
        b.on("buy/shopList", p -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> shop : b.table("rent_shop")) {
                boolean offers = false;
                for (Map<String, Object> service : b.table("rent_service")) {
                    offers |= s(service, "shop_id").equals(s(shop, "shop_id")) && "原户租赁".equals(s(service, "rent_mode"));
                }
                if (!offers) {
                    continue;
                }
                List<Map<String, Object>> labels = new ArrayList<>();
                for (Map<String, Object> q : qualifications(b, shop)) {
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("label_name", q.get("qualification"));
                    labels.add(label);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("shopId", shop.get("shop_id"));
                item.put("shopName", shop.get("shop_name"));
                item.put("shopCoverUrl", shop.get("shop_cover_url"));
                item.put("fullName", shop.get("full_name"));
                item.put("score", shop.get("score"));
                item.put("dealNumber", shop.get("deal_number"));
                item.put("dealAmount", shop.get("deal_amount"));
                item.put("labelList", labels);
                items.add(item);
            }
            return Api.page(items, p);
        });

        // 填写租赁信息: the product's shop, the car and the pickers' options
        b.on("buy/vehicleRentInfo", p -> {
            Map<String, Object> service = Api.field(b, "rent_service", "service_id", p.get("serviceId"), "租赁产品不存在");
            Map<String, Object> shop = b.find("rent_shop", "shop_id", s(service, "shop_id"));
            Map<String, Object> vehicle = vehicleOf(b, p.get("vehicleId"), p.get("orderId"));
            Map<String, Object> out = new LinkedHashMap<>();
            Map<String, Object> shopInfo = Api.pick(shop, "shop_id", "shop_name", "shop_cover_url", "score", "full_name",
                    "deal_number", "deal_amount", "region_code");
            Map<String, Object> shared = b.find("shop", "shop_id", s(shop, "shop_id"));
            shopInfo.put("contact_number", shared == null ? "" : shared.get("phone"));
            shopInfo.put("name", shop.get("shop_name"));
            out.put("shopInfo", shopInfo);
            if (vehicle != null) {
                Map<String, Object> v = Api.pick(vehicle, "vehicle_title", "vehicle_id", "cover_img_url", "product_date",
                        "is_accident", "source_no", "category");
                v.put("licence_year", (int) dbl(vehicle.get("licence_year")));
                v.put("full_name", ApiCar.regionName(b, s(vehicle, "regionCode")));
                v.put("region_code", vehicle.get("regionCode"));
                v.put("apparent_mileage", dbl(vehicle.get("apparent_mileage")) * 10000);
                v.put("price", dbl(vehicle.get("price")) * 10000);
                out.put("vehicleInfo", v);
            }
            out.put("annualRate", dbl(service.get("annual_rate")));
            List<Map<String, Object>> loanList = new ArrayList<>();
            for (int i = Math.min(3, num(service.get("loan"))); i <= num(service.get("loan")); i++) {
                loanList.add(one("loan", String.valueOf(i)));
            }
            out.put("loanList", loanList);
            List<Map<String, Object>> stagingNumberList = new ArrayList<>();
            for (int i = 12; i <= num(service.get("staging_number")); i += 12) {
                stagingNumberList.add(one("stagingNumber", i));
            }
            out.put("stagingNumberList", stagingNumberList);
            out.put("materialResourceList", options(b, "material", "materialResource"));
            out.put("housingSituationList", options(b, "housing", "housingSituation"));
            out.put("creditStatusList", options(b, "credit", "creditStatus"));
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> q : qualifications(b, shop)) {
                labels.add(Api.pick(q, "id", "qualification"));
            }
            out.put("shopLabelInfo", labels);
            out.put("handlingCostsStr", "每年¥" + s(service, "annual_cost") + " / " + s(service, "collection_year") + "年起收");
            Map<String, Object> member = b.find("member", "member_id", p.getOrDefault("memberId", ""));
            out.put("debtor", member == null ? "" : member.get("true_name"));
            return out;
        });

        // 月供: equal monthly payments on price x loan/10 at the monthly rate annualRate (%)
        b.on("buy/catulatePreLoan", p -> {
            double principal;
            int months;
            double rate;
            try {
                principal = Double.parseDouble(p.get("price")) * Double.parseDouble(p.get("loan")) / 10;
                months = Integer.parseInt(p.get("months"));
                rate = Double.parseDouble(p.get("annualRate")) / 100;
            } catch (RuntimeException e) {
                throw new Backend.Refusal(400, "请选择垫资比例和租赁期限");
            }
            double monthly = rate == 0 ? principal / months
                    : principal * rate * Math.pow(1 + rate, months) / (Math.pow(1 + rate, months) - 1);
            return one("preLoan", String.format("%.2f", monthly));
        });

        b.on("mine/licensePicUpload", p -> {
            String files = p.getOrDefault("files", "");
            if (files.isEmpty()) {
                throw new Backend.Refusal(400, "请选择图片");
            }
            return files.split(",")[0];
        });
        b.on("mine/multiPicUpload", p -> {
            String files = p.getOrDefault("files", "");
            if (files.isEmpty()) {
                throw new Backend.Refusal(400, "请选择图片");
            }
            return files.replace(',', ';');
        });

        // 重复申请: a live application of this member for this car is refused; one that this shop
        // refused before answers 121 (the app asks whether to go on)
        b.on("buy/validateSameRentApply", p -> {
            String memberId = p.getOrDefault("memberId", "");
            for (Map<String, Object> rent : b.table("rent")) {
                if (s(rent, "applyer_id").equals(memberId) && s(rent, "vehicle_id").equals(p.get("vehicleId"))
                        && Arrays.asList("0", "1", "3", "5", "8", "9").contains(s(rent, "status"))) {
                    throw new Backend.Refusal(400, "已申请过该车辆的租赁,不可重复申请");
                }
            }
            for (Map<String, Object> rent : b.table("rent")) {
                if (s(rent, "applyer_id").equals(memberId) && s(rent, "shop_id").equals(p.get("shopId"))
                        && "2".equals(s(rent, "status"))) {
                    throw new Backend.Refusal(121, "您的申请曾被该店铺拒绝");
                }
            }
            return null;
        });

        // 预约车辆并申请租赁: a new order (or, on a re-choice, the given one) and its application
        b.on("buy/submitVehicleBookingForRent", p -> {
            Map<String, Object> order;
            if (p.containsKey("orderId")) {
                order = Api.field(b, "order", "order_id", p.get("orderId"), "订单不存在");
                for (Map<String, Object> rent : b.table("rent")) {
                    if (s(rent, "order_id").equals(s(order, "order_id")) && !"2".equals(s(rent, "status"))) {
                        rent.put("status", "7");
                    }
                }
            } else {
                Map<String, Object> vehicle = Api.field(b, "vehicle", "vehicle_id", p.get("vehicleId"), "车辆不存在");
                order = ApiCar.book(b, ApiMisc.member(b, p.get("memberId")), vehicle, p);
            }
            Map<String, Object> rent = apply(b, order, p);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderId", order.get("order_id"));
            out.put("rentId", rent.get("rent_id"));
            return out;
        });

        // 服务提交: an application on an order already booked
        b.on("buy/submitNewService", p -> {
            Map<String, Object> order = Api.field(b, "order", "order_id", p.get("orderId"), "订单不存在");
            return one("rentId", apply(b, order, p).get("rent_id"));
        });

        // 租赁订单 (lessor side): the applications to the member's shops, by tab
        b.on("mine/rentList", p -> {
            List<String> shops = shopsOf(b, p.getOrDefault("memberId", ""));
            List<String> statuses = TABS.getOrDefault(p.getOrDefault("status", ""), new ArrayList<>());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rent : b.table("rent")) {
                if (shops.contains(s(rent, "shop_id")) && statuses.contains(s(rent, "status"))) {
                    rows.add(rent);
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "initiation_time")).reversed());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> rent : rows) {
                Map<String, Object> service = b.find("rent_service", "service_id", s(rent, "service_id"));
                Map<String, Object> applicant = b.find("member", "member_id", s(rent, "applyer_id"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rentId", rent.get("rent_id"));
                item.put("orderNo", rent.get("order_id"));
                item.put("status", num(rent.get("status")));
                item.put("nickname", s(applicant, "nickname"));
                item.put("avatarUrl", s(applicant, "avatar_url"));
                item.put("serviceName", s(service, "service_name"));
                item.put("rentMode", rent.get("pay_type"));
                item.put("initiationTime", rent.get("initiation_time"));
                item.put("annualRate", dbl(s(service, "annual_rate")));
                item.put("annualCost", dbl(s(service, "annual_cost")));
                item.put("collectionYear", num(s(service, "collection_year")));
                item.put("loan", num(rent.get("loan")));
                item.put("stagingNumber", num(rent.get("staging_number")));
                items.add(item);
            }
            return Api.page(items, p);
        });

        b.on("mine/rentDetail", p -> detail(b, rent(b, p)));
        b.on("mine/rentApplyDetailPageInfo", p -> detail(b, rent(b, p)));

        // 同意 (lessor): the deposit the lessor must hold against the lent amount
        b.on("mine/validateAccountBalance", p -> {
            Map<String, Object> rent = rent(b, p);
            lessor(b, rent, p);
            if (!"1".equals(s(rent, "status"))) {
                throw new Backend.Refusal(400, "当前租赁申请已处理");
            }
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            double margin = margin(b, rent);
            double balance = dbl(member.get("balance"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("amountStatus", balance >= margin ? 0 : 1);
            out.put("availableBalance", balance);
            out.put("creditMargin", margin);
            out.put("creditMarginProportion", String.format("%.0f", MARGIN_PROPORTION));
            out.put("rechargeAmount", Math.max(0, Math.round((margin - balance) * 100) / 100.0));
            return out;
        });
        b.on("mine/agreeRentContract", p -> {
            Map<String, Object> rent = rent(b, p);
            lessor(b, rent, p);
            if (!"1".equals(s(rent, "status"))) {
                throw new Backend.Refusal(400, "当前租赁申请已处理");
            }
            rent.put("status", "3");
            rent.put("seller_approve_time", now(0));
            rent.put("credit_margin", String.format("%.2f", margin(b, rent)));
            return one("rentContractUrl", contractUrl(rent));
        });
        b.on("mine/submitRentApprove", p -> {
            Map<String, Object> rent = rent(b, p);
            lessor(b, rent, p);
            if (!"1".equals(s(rent, "status"))) {
                throw new Backend.Refusal(400, "当前租赁申请已处理");
            }
            if (!"2".equals(p.get("status"))) {
                throw new Backend.Refusal(400, "审核状态有误");
            }
            rent.put("status", "2");
            rent.put("seller_approve_time", now(0));
            rent.put("reject_rent_reason", p.getOrDefault("rejectRentReason", ""));
            return one("rentContractUrl", "");
        });

        // 放款凭证 and 延期放款 (lessor, while the loan is due)
        b.on("mine/submitLendingVoucher", p -> {
            Map<String, Object> rent = rent(b, p);
            if (!"5".equals(s(rent, "status")) && !"9".equals(s(rent, "status"))) {
                throw new Backend.Refusal(400, "当前状态不可上传放款凭证");
            }
            rent.put("status", "8");
            rent.put("lending_voucher_img_url", p.getOrDefault("lendingVoucherImgUrl", ""));
            rent.put("lending_time", now(0));
            return null;
        });
        b.on("buy/initiateExtensionLending", p -> {
            Map<String, Object> rent = rent(b, p);
            lessor(b, rent, p);
            if (!extensible(rent)) {
                throw new Backend.Refusal(400, "当前状态不可申请延期放款");
            }
            rent.put("node_status", "12");
            rent.put("extension_lending_days", p.getOrDefault("extensionLendingDays", ""));
            rent.put("extension_lending_apply_time", now(0));
            rent.put("extension_lending_status", "1");
            return null;
        });
    }

    /** A new application (status 1, awaiting the shop) on the order, from the form's fields. */
    private static Map<String, Object> apply(Backend b, Map<String, Object> order, Map<String, String> p) {
        Map<String, Object> service = Api.field(b, "rent_service", "service_id", p.get("serviceId"), "租赁产品不存在");
        Map<String, Object> rent = new LinkedHashMap<>();
        rent.put("rent_id", nextId(b.table("rent"), "rent_id"));
        rent.put("order_id", order.get("order_id"));
        rent.put("vehicle_id", order.get("vehicle_id"));
        rent.put("applyer_id", p.get("memberId"));
        rent.put("shop_id", service.get("shop_id"));
        rent.put("service_id", service.get("service_id"));
        rent.put("pay_type", service.get("rent_mode"));
        rent.put("status", "1");
        rent.put("flow_status", "1");
        rent.put("node_status", "1");
        String[][] fields = {{"debtor", "debtor"}, {"self_driving", "selfDriving"}, {"license_level", "licenseLevel"},
                {"driving_age", "drivingAge"}, {"material_resource", "materialResource"},
                {"housing_situation", "housingSituation"}, {"credit_status", "creditStatus"}, {"loan", "loan"},
                {"staging_number", "stagingNumber"}, {"monthly_supply", "monthlySupply"},
                {"repayment_method", "repaymentMethod"}, {"license_positive_url", "licensePositiveUrl"},
                {"license_back_url", "licenseBackUrl"}};
        for (String[] f : fields) {
            rent.put(f[0], p.getOrDefault(f[1], ""));
        }
        // the buyer's order card and lease history read the rate and the lent amount in yuan
        rent.put("annual_rate", service.get("annual_rate"));
        Map<String, Object> vehicle = b.find("vehicle", "vehicle_id", s(rent, "vehicle_id"));
        rent.put("loan_amount", String.format("%.2f", loanAmount(vehicle, rent) * 10000));
        rent.put("initiation_time", now(0));
        rent.put("credit_margin", "0");
        b.table("rent").add(rent);
        return rent;
    }

    /** The application's detail in the shape of RentDetailBean's data. */
    private static Map<String, Object> detail(Backend b, Map<String, Object> rent) {
        Map<String, Object> service = b.find("rent_service", "service_id", s(rent, "service_id"));
        Map<String, Object> vehicle = b.find("vehicle", "vehicle_id", s(rent, "vehicle_id"));
        Map<String, Object> applicant = b.find("member", "member_id", s(rent, "applyer_id"));
        Map<String, Object> shop = b.find("rent_shop", "shop_id", s(rent, "shop_id"));
        String status = s(rent, "status");
        boolean due = "5".equals(status) || "9".equals(status);

        Map<String, Object> info = Api.pick(rent, "rent_id", "order_id", "applyer_id", "service_id", "debtor",
                "self_driving", "license_level", "driving_age", "material_resource", "housing_situation",
                "credit_status", "monthly_supply", "repayment_method", "license_positive_url", "license_back_url",
                "initiation_time", "seller_approve_time", "platform_approve_time", "reject_rent_reason",
                "lending_voucher_img_url", "lending_time", "payment_approve_time", "extension_lending_days",
                "extension_lending_apply_time", "extension_lending_status");
        info.put("status", num(status));
        info.put("flow_status", num(rent.get("flow_status")));
        info.put("node_status", num(rent.get("node_status")));
        info.put("rent_mode", rent.get("pay_type"));
        info.put("service_name", s(service, "service_name"));
        info.put("annual_rate", dbl(s(service, "annual_rate")));
        info.put("annual_cost", dbl(s(service, "annual_cost")));
        info.put("collection_year", num(s(service, "collection_year")));
        info.put("loan", num(rent.get("loan")));
        info.put("staging_number", num(rent.get("staging_number")));
        info.put("loan_amount", String.format("%.2f", loanAmount(vehicle, rent)));
        info.put("transaction_amount", dbl(s(vehicle, "price")) * 10000);
        info.put("credit_margin", dbl(rent.get("credit_margin")));
        info.put("nickname", s(applicant, "nickname"));
        info.put("avatar_url", s(applicant, "avatar_url"));
        info.put("mobile", s(applicant, "mobile"));
        info.put("oper_deadline_dif_second", "1".equals(status) ? 86400 : 0);
        info.put("dif_second", due ? 172800 : 0);
        info.put("lending_deadline_time", due ? now(2) : "");
        info.put("payment_deadline_second", 0);
        info.put("contract_no", "ZL" + s(rent, "rent_id"));
        info.put("rent_contract_url", "1".equals(status) || "2".equals(status) ? "" : contractUrl(rent));
        info.put("first_party_sign_deadline", "");

        List<Map<String, Object>> vehicles = new ArrayList<>();
        if (vehicle != null) {
            Map<String, Object> v = Api.pick(vehicle, "type_id", "category", "vehicle_id", "cover_img_url");
            v.put("order_id", rent.get("order_id"));
            v.put("vehicle_label_one", vehicle.get("vehicle_title"));
            v.put("vehicle_label_two", s(vehicle, "licence_year") + "年");
            v.put("vehicle_label_three", s(vehicle, "apparent_mileage") + "万公里");
            v.put("vehicle_label_four", s(vehicle, "price") + "万");
            vehicles.add(v);
        }
        List<Map<String, Object>> extension = new ArrayList<>();
        if (!s(rent, "extension_lending_apply_time").isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("title", "申请延期" + s(rent, "extension_lending_days") + "天放款");
            e.put("reqTime", rent.get("extension_lending_apply_time"));
            e.put("respTime", "");
            extension.add(e);
        }
        List<String> reasons = new ArrayList<>();
        for (Map<String, Object> option : b.table("rent_option")) {
            if ("reject".equals(s(option, "kind"))) {
                reasons.add(s(option, "value"));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rentInfo", info);
        out.put("vehicleInfo", vehicles);
        out.put("bankInfo", shop == null ? null : Api.pick(shop, "account_name", "account_number", "account_bank"));
        out.put("rejectRentReasonList", reasons);
        out.put("extensionLendingInfo", extension);
        out.put("applyExtensionLending", extensible(rent));
        out.put("breakFlag", "0");
        return out;
    }

    /** Due for lending, in the lending stage, and no extension asked yet. */
    private static boolean extensible(Map<String, Object> rent) {
        return "5".equals(s(rent, "status")) && "4".equals(s(rent, "flow_status"))
                && s(rent, "extension_lending_apply_time").isEmpty();
    }

    private static Map<String, Object> rent(Backend b, Map<String, String> p) {
        return Api.field(b, "rent", "rent_id", p.get("rentId"), "租赁申请不存在");
    }

    /** Refuses a member who does not own the application's shop. */
    private static void lessor(Backend b, Map<String, Object> rent, Map<String, String> p) {
        if (!shopsOf(b, p.getOrDefault("memberId", "")).contains(s(rent, "shop_id"))) {
            throw new Backend.Refusal(400, "无权操作该租赁申请");
        }
    }

    private static List<String> shopsOf(Backend b, String memberId) {
        List<String> shops = new ArrayList<>();
        for (String table : new String[]{"rent_shop", "shop"}) {
            for (Map<String, Object> shop : b.table(table)) {
                if (s(shop, "member_id").equals(memberId) && !shops.contains(s(shop, "shop_id"))) {
                    shops.add(s(shop, "shop_id"));
                }
            }
        }
        return shops;
    }

    private static Map<String, Object> vehicleOf(Backend b, String vehicleId, String orderId) {
        if (vehicleId == null && orderId != null) {
            Map<String, Object> order = b.find("order", "order_id", orderId);
            vehicleId = order == null ? null : s(order, "vehicle_id");
        }
        return vehicleId == null ? null : b.find("vehicle", "vehicle_id", vehicleId);
    }

    /** The lent amount in 万: the car's price x loan/10. */
    private static double loanAmount(Map<String, Object> vehicle, Map<String, Object> rent) {
        return dbl(s(vehicle, "price")) * num(rent.get("loan")) / 10;
    }

    /** The lessor's deposit in yuan. */
    private static double margin(Backend b, Map<String, Object> rent) {
        Map<String, Object> vehicle = b.find("vehicle", "vehicle_id", s(rent, "vehicle_id"));
        return Math.round(loanAmount(vehicle, rent) * 10000 * MARGIN_PROPORTION) / 100.0;
    }

    private static String contractUrl(Map<String, Object> rent) {
        return System.getProperty("kagebang.server", "http://127.0.0.1:18080/") + "h5/rentContract?rentId="
                + s(rent, "rent_id");
    }

    private static Map<String, Object> serviceItem(Backend b, Map<String, Object> service) {
        Map<String, Object> shop = b.find("rent_shop", "shop_id", s(service, "shop_id"));
        Map<String, Object> q = b.find("rent_qualification", "id", s(service, "qualification_id"));
        Map<String, Object> item = Api.pick(service, "service_id", "service_name", "rent_mode", "insured_amount",
                "region_full_name");
        item.put("score", s(shop, "score"));
        item.put("qualification", s(q, "qualification"));
        item.put("annual_rate", dbl(service.get("annual_rate")));
        item.put("annual_cost", dbl(service.get("annual_cost")));
        item.put("collection_year", num(service.get("collection_year")));
        item.put("loan", num(service.get("loan")));
        item.put("staging_number", num(service.get("staging_number")));
        return item;
    }

    private static List<Map<String, Object>> qualifications(Backend b, Map<String, Object> shop) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : s(shop, "qualification_ids").split(";")) {
            Map<String, Object> q = b.find("rent_qualification", "id", id);
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> options(Backend b, String kind, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> option : b.table("rent_option")) {
            if (kind.equals(s(option, "kind"))) {
                out.add(one(key, option.get("value")));
            }
        }
        return out;
    }

    private static String sortColumn(String sortName) {
        switch (sortName) {
            case "额度":
                return "loan";
            case "费率":
                return "annual_rate";
            case "管理费":
                return "annual_cost";
            case "期限":
                return "staging_number";
            default:
                return null;
        }
    }

    /** The next id of the table, at least 6001 (the lease area's range). */
    private static String nextId(List<Map<String, Object>> rows, String column) {
        long max = 6000;
        for (Map<String, Object> row : rows) {
            try {
                max = Math.max(max, Long.parseLong(s(row, column)));
            } catch (NumberFormatException e) {
                // not a number: not an id of ours
            }
        }
        return String.valueOf(max + 1);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, value);
        return out;
    }

    private static String now(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    private static String s(Map<String, Object> row, String column) {
        Object value = row == null ? null : row.get(column);
        return value == null ? "" : String.valueOf(value);
    }

    private static int num(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Part of the backend stand-in: the API paths of opening a shop, the shop page and the wallet.
 */
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ApiShopWallet {

    static void register(Backend b) {
        // 开店状态: no shop row -> the opening advert; else the review state of the shop
        b.on("buy/setUpShop", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> shop = b.find("shop", "member_id", p.get("memberId"));
            Map<String, Object> data = new LinkedHashMap<>();
            if (shop == null) {
                data.put("isExistShop", false);
                data.put("category", "0");
                data.put("adPageUrl", b.find("shop_setting", "category", "0").get("ad_page_url"));
                data.put("certificationStatus", num(member.get("certification_status")));
                return data;
            }
            Map<String, Object> apply = Api.field(b, "shop_apply", "shop_id", (String) shop.get("shop_id"), "店铺不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("shop_id", shop.get("shop_id"));
            info.put("status", num(apply.get("status")));
            info.put("approve_status", num(apply.get("approve_status")));
            // the fee is due (attestation 1) until the shop is certified
            info.put("attestation", "1".equals(shop.get("certified")) ? 0 : 1);
            info.put("dif_second", difSecond(apply));
            info.put("attestation_deadline", apply.get("attestation_deadline"));
            info.put("reason", apply.get("reason"));
            data.put("isExistShop", true);
            data.put("category", apply.get("category"));
            data.put("certificationStatus", num(member.get("certification_status")));
            data.put("shopInfo", info);
            return data;
        });
        // 认证费: the fee of the category, the deposit balance and what must be topped up first
        b.on("buy/checkBalanceForAttestation", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> shop = Api.field(b, "shop", "member_id", p.get("memberId"), "店铺不存在");
            Map<String, Object> apply = b.find("shop_apply", "shop_id", (String) shop.get("shop_id"));
            double fee = fee(b, p.getOrDefault("category", "0"));
            double balance = money(member.get("balance"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("certificationFee", fee);
            data.put("availableBalance", balance);
            data.put("rechargeAmount", balance >= fee ? 0 : Math.round((fee - balance) * 100) / 100.0);
            data.put("difSecond", difSecond(apply));
            data.put("attestationDeadline", apply.get("attestation_deadline"));
            return data;
        });
        // 提交认证: the fee leaves the deposit balance and the shop is certified
        b.on("buy/submitCertification", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> shop = Api.field(b, "shop", "shop_id", p.get("shopId"), "店铺不存在");
            if (!String.valueOf(shop.get("member_id")).equals(p.get("memberId"))) {
                throw new Backend.Refusal(400, "店铺不存在");
            }
            double fee = fee(b, p.getOrDefault("category", "0"));
            double balance = money(member.get("balance"));
            if (balance < fee) {
                throw new Backend.Refusal(121, "保证金余额不足，请先充值");
            }
            member.put("balance", format(balance - fee));
            record(b, p.get("memberId"), -fee, "店铺认证费", "RZ" + shop.get("shop_id"));
            shop.put("certified", "1");
            return "认证成功";
        });
        b.on("mine/getShopInfo", p -> Api.pick(Api.field(b, "shop", "member_id", p.get("memberId"), "店铺不存在"),
                "shop_id", "shop_name"));

        // 钱包
        b.on("mine/myWallet", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("available_balance", member.get("balance"));
            base.put("no_passwd", isEmpty(member.get("withdraw_password")) ? "0" : "1");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> r : b.table("wallet_record")) {
                if (String.valueOf(r.get("member_id")).equals(p.get("memberId"))) {
                    Map<String, Object> out = Api.pick(r, "desp", "recharge_time", "source_no");
                    out.put("amount", money(r.get("amount")));
                    records.add(0, out);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("baseInfo", base);
            data.put("recordList", records);
            return data;
        });
        b.on("mine/withdrawMoneyPageInfo", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            List<Map<String, Object>> banks = new ArrayList<>();
            for (Map<String, Object> bank : banks(b, p.get("memberId"))) {
                banks.add(Api.pick(bank, "bank_id", "bank_name", "card_no"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("availableBalance", member.get("balance"));
            data.put("bankList", banks);
            return data;
        });
        // 提现: to one of the member's cards, with the withdraw password, within the balance
        b.on("mine/withdrawMoney", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> bank = b.find("bank", "bank_id", p.get("bankId"));
            if (bank == null || !String.valueOf(bank.get("member_id")).equals(p.get("memberId"))) {
                throw new Backend.Refusal(400, "请选择银行卡");
            }
            if (isEmpty(member.get("withdraw_password"))) {
                throw new Backend.Refusal(400, "请先设置提现密码");
            }
            if (!member.get("withdraw_password").equals(p.get("presentationPassword"))) {
                throw new Backend.Refusal(400, "提现密码错误");
            }
            double amount;
            try {
                amount = Double.parseDouble(p.getOrDefault("amount", ""));
            } catch (NumberFormatException e) {
                throw new Backend.Refusal(400, "请输入正确的金额");
            }
            double balance = money(member.get("balance"));
            if (amount <= 0) {
                throw new Backend.Refusal(400, "请输入正确的金额");
            }
            if (amount > balance) {
                throw new Backend.Refusal(400, "超出可提现金额");
            }
            member.put("balance", format(balance - amount));
            String no = "TX" + (b.table("wallet_record").size() + 7001);
            record(b, p.get("memberId"), -amount, "提现到" + bank.get("bank_name"), no);
            return no;
        });

        // 银行卡
        b.on("mine/bankList", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bank : banks(b, p.get("memberId"))) {
                out.add(Api.pick(bank, "bank_id", "bank_name", "card_no", "opening_bank", "owner", "id_no", "mobile_no"));
            }
            return out;
        });
        b.on("mine/getTrueName", p -> ApiMisc.member(b, p.get("memberId")).get("true_name"));
        b.on("mine/getBankName", p -> {
            String cardNo = p.getOrDefault("cardNo", "").replace(" ", "");
            for (Map<String, Object> bin : b.table("card_bin")) {
                if (cardNo.startsWith(String.valueOf(bin.get("bin")))) {
                    return bin.get("bank_name");
                }
            }
            return "";
        });
        // 银行卡识别: the seeded card whose photo has the uploaded picture's size; none -> no number
        b.on("mine/ocrOfBankCard", p -> {
            if (isEmpty(p.get("files"))) {
                throw new Backend.Refusal(400, "请上传银行卡照片");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardNum", "");
            data.put("bankName", "");
            data.put("cardType", "");
            try {
                java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(
                        new java.io.ByteArrayInputStream(b.files.get(p.get("files").split(",")[0])));
                for (Map<String, Object> card : b.table("card_photo")) {
                    if (img != null && String.valueOf(img.getWidth()).equals(card.get("width"))
                            && String.valueOf(img.getHeight()).equals(card.get("height"))) {
                        data.put("cardNum", card.get("card_num"));
                        data.put("bankName", card.get("bank_name"));
                        data.put("cardType", card.get("card_type"));
                    }
                }
            } catch (java.io.IOException e) {
                throw new Backend.Refusal(400, "图片无法读取");
            }
            return data;
        });
        b.on("mine/addBankInfo", p -> {
            ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("bank_id", String.valueOf(nextId(b.table("bank"), "bank_id")));
            bank.put("member_id", p.get("memberId"));
            fillBank(bank, p);
            b.table("bank").add(bank);
            return bank.get("bank_id");
        });
        b.on("mine/editBankInfo", p -> {
            fillBank(Api.field(b, "bank", "bank_id", p.get("bankId"), "银行卡不存在"), p);
            return p.get("bankId");
        });
        b.on("mine/deleteBankInfo", p -> {
            b.table("bank").remove(Api.field(b, "bank", "bank_id", p.get("bankId"), "银行卡不存在"));
            return p.get("bankId");
        });

        // 提现密码: set after the code of home/sendVerCode; reset after the code of sendVerCodeForReset
        b.on("mine/validateVerCode", p -> {
            checkCode(b, p.get("mobile"), p.get("verCode"));
            return "验证成功";
        });
        b.on("mine/setPresentationPassword", p -> {
            ApiMisc.member(b, p.get("memberId"))
                    .put("withdraw_password", p.getOrDefault("presentationPassword", ""));
            return "设置成功";
        });
        b.on("mine/sendVerCodeForReset", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("mobile", member.get("mobile"));
            code.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
            b.table("reset_code").add(code);
            return "发送成功";
        });
        b.on("mine/validateVerCodeOfReset", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            Map<String, Object> sent = null;
            for (Map<String, Object> code : b.table("reset_code")) {
                if (code.get("mobile").equals(member.get("mobile"))) {
                    sent = code;
                }
            }
            if (sent == null || !sent.get("code").equals(p.get("verCode"))) {
                throw new Backend.Refusal(400, "验证码错误");
            }
            member.put("reset_verified", "1");
            return "验证成功";
        });
        b.on("mine/setNewPassword", p -> {
            Map<String, Object> member = ApiMisc.member(b, p.get("memberId"));
            if (!"1".equals(member.remove("reset_verified"))) {
                throw new Backend.Refusal(400, "请先验证手机号");
            }
            member.put("withdraw_password", p.getOrDefault("newPassword", ""));
            return "设置成功";
        });
    }

    /** The code home/sendVerCode kept for mobile (table sms_code) must equal verCode; it is used up. */
    private static void checkCode(Backend b, String mobile, String verCode) {
        Map<String, Object> sent = b.find("sms_code", "mobile", String.valueOf(mobile));
        if (sent == null || !String.valueOf(sent.get("code")).equals(verCode)) {
            throw new Backend.Refusal(400, "验证码错误");
        }
        b.table("sms_code").remove(sent);
    }

    private static List<Map<String, Object>> banks(Backend b, String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> bank : b.table("bank")) {
            if (String.valueOf(bank.get("member_id")).equals(memberId)) {
                out.add(bank);
            }
        }
        return out;
    }

    private static void fillBank(Map<String, Object> bank, Map<String, String> p) {
        bank.put("bank_name", p.getOrDefault("bankName", ""));
        bank.put("card_no", p.getOrDefault("cardNo", ""));
        bank.put("opening_bank", p.getOrDefault("openingBank", ""));
        bank.put("owner", p.getOrDefault("owner", ""));
        bank.put("id_no", p.getOrDefault("idNo", ""));
        bank.put("mobile_no", p.getOrDefault("mobileNo", ""));
    }

    private static void record(Backend b, String memberId, double amount, String desp, String no) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("record_id", String.valueOf(nextId(b.table("wallet_record"), "record_id")));
        r.put("member_id", memberId);
        r.put("amount", format(amount));
        r.put("desp", desp);
        r.put("recharge_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.put("source_no", no);
        b.table("wallet_record").add(r);
    }

    private static long nextId(List<Map<String, Object>> rows, String column) {
        long max = 7000;
        for (Map<String, Object> row : rows) {
            long id = Long.parseLong(String.valueOf(row.get(column)));
            if (id >= 7000 && id < 8000) {
                max = Math.max(max, id);
            }
        }
        return max + 1;
    }

    private static double fee(Backend b, String category) {
        return money(Api.field(b, "shop_setting", "category", category, "店铺类型不存在").get("certification_fee"));
    }

    /** Seconds left until the application's attestation_deadline (negative when passed). */
    private static long difSecond(Map<String, Object> apply) {
        try {
            Date deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(apply.get("attestation_deadline")));
            return (deadline.getTime() - System.currentTimeMillis()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int num(Object value) {
        return isEmpty(value) ? 0 : Integer.parseInt(String.valueOf(value));
    }

    private static double money(Object value) {
        return isEmpty(value) ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private static String format(double value) {
        return String.format("%.2f", value);
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }
}

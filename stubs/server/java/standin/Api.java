/*
 * Part of the backend stand-in: the answer of each API path, computed from the request's fields
 * and the stored tables.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {

    static void register(Backend b) {
        // 首页: the region code of the named city (or of the first seeded one) and the adverts
        b.on("home/homeInfo", p -> {
            Map<String, Object> city = b.find("city", "name", p.getOrDefault("regionName", ""));
            if (city == null) {
                city = b.table("city").get(0);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("regionCode", city.get("regionCode"));
            List<Map<String, Object>> adverts = new ArrayList<>();
            for (Map<String, Object> advert : b.table("advert")) {
                adverts.add(pick(advert, "id", "imageUrl"));
            }
            data.put("advertList", adverts);
            return data;
        });
        b.on("home/advertDetail", p -> field(b, "advert", "id", p.get("id"), "广告不存在").get("detail"));
        b.on("home/getLastetVersion", p -> pick(b.table("version").get(0), "user_version_no", "user_force"));
        ApiBrowse.register(b);
        ApiAccount.register(b);
        ApiCar.register(b);
        ApiPurchase.register(b);
        ApiSale.register(b);
        ApiLease.register(b);
        ApiShopWallet.register(b);
        ApiMisc.register(b);
    }

    /** The row whose column equals value, or a refusal with msg. */
    static Map<String, Object> field(Backend b, String table, String column, String value, String msg) {
        Map<String, Object> row = b.find(table, column, value);
        if (row == null) {
            throw new Backend.Refusal(400, msg);
        }
        return row;
    }

    static Map<String, Object> pick(Map<String, Object> row, String... columns) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : columns) {
            out.put(c, row.get(c));
        }
        return out;
    }

    /** One page (page counts from 1, rows per page) with hasNextPage. */
    static Map<String, Object> page(List<?> items, Map<String, String> p) {
        int page = Math.max(1, whole(p.getOrDefault("page", "1")));
        int rows = Math.max(1, whole(p.getOrDefault("rows", "10")));
        int from = Math.min(items.size(), (page - 1) * rows);
        int to = Math.min(items.size(), from + rows);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("hasNextPage", to < items.size());
        out.put("list", new ArrayList<>(items.subList(from, to)));
        return out;
    }

    /** The whole number value stands for, or 0 where it is none. */
    private static int whole(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

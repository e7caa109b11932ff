/*
 * Part of the backend stand-in: the API paths of browsing cars, search, brands, filters and city pickers.
 */
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class ApiBrowse {

    static void register(Backend b) {
        // 车型 (the type popup)
        b.on("buy/vehicleTypeList", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> type : b.table("vehicle_type")) {
                out.add(Api.pick(type, "type_id", "type_name"));
            }
            return out;
        });
        // 车源列表: the listed vehicles of one category, filtered by every field sent, sorted, paged
        b.on("buy/vehicleList", p -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : b.table("vehicle")) {
                if ("1".equals(v.get("added_status")) && same(p.get("category"), v.get("category"))
                        && inRegion(p.get("regionCode"), v) && matches(b, p, v)) {
                    found.add(v);
                }
            }
            sort(found, p.get("sort"));
            return page(b, found, p);
        });
        // 首页搜索: the title (or its brand or series) holds the keyword
        b.on("home/vehicleSearch", p -> {
            String key = p.getOrDefault("searchContent", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : b.table("vehicle")) {
                if ("1".equals(v.get("added_status")) && same(p.get("category"), v.get("category"))
                        && inRegion(p.get("regionCode"), v) && String.valueOf(v.get("vehicle_title")).contains(key)) {
                    found.add(v);
                }
            }
            return page(b, found, p);
        });
        // 品牌: grouped by first letter, A to Z
        b.on("buy/brandList", p -> {
            Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
            for (Map<String, Object> brand : b.table("brand")) {
                Map<String, Object> item = Api.pick(brand, "brand_id", "brand_name");
                item.put("brand_logo", brand.get("logo_url"));
                groups.computeIfAbsent(String.valueOf(brand.get("first_letter")), k -> new ArrayList<>()).add(item);
            }
            return groups(groups);
        });
        // 车系 of one brand; with a type, only series that have a listed vehicle of that type
        b.on("mine/loadVehicleSeries", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : b.table("series")) {
                if (String.valueOf(s.get("brand_id")).equals(p.get("brandId"))
                        && (empty(p.get("typeId")) || hasType(b, s.get("series_id"), p.get("typeId")))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("seriesId", s.get("series_id"));
                    item.put("seriesName", s.get("series_name"));
                    item.put("coverImgUrl", "series/" + s.get("series_id") + ".png");
                    out.add(item);
                }
            }
            return out;
        });
        // 高级筛选: the labels and the distinct drive, fuel and emission values of the listed cars
        b.on("buy/queryCriteria", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> label : b.table("vehicle_label")) {
                labels.add(Api.pick(label, "label_id", "label_name"));
            }
            data.put("vehicleLabelList", labels);
            data.put("drivingFormList", distinct(b, "driving_form"));
            data.put("fuelTypesList", distinct(b, "fuel_types"));
            data.put("emissionStandardList", distinct(b, "emission_standard"));
            return data;
        });
        // 省 / 市 / 区
        b.on("home/provinceList", p -> regions(b.table("province"), null, null));
        b.on("home/getCityListByProvince", p -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : b.table("city")) {
                if (String.valueOf(c.get("province_code")).equals(p.get("regionCode"))) {
                    Map<String, Object> item = Api.pick(c, "regionCode");
                    item.put("regionName", c.get("name"));
                    out.add(item);
                }
            }
            return out;
        });
        b.on("home/getAreaListByCity", p -> regions(b.table("area"), "city_code", p.get("regionCode")));
        // 全部城市 by first letter, narrowed by a part of the name
        b.on("home/cityList", p -> {
            Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
            for (Map<String, Object> c : b.table("city")) {
                if (String.valueOf(c.get("name")).contains(p.getOrDefault("regionName", ""))) {
                    Map<String, Object> letter = b.find("city_letter", "regionCode", String.valueOf(c.get("regionCode")));
                    groups.computeIfAbsent(letter == null ? "#" : String.valueOf(letter.get("first_letter")),
                            k -> new ArrayList<>()).add(city(c));
                }
            }
            return groups(groups);
        });
        // 热门城市: the cities with the most listed cars
        b.on("home/hotCities", p -> {
            List<Map<String, Object>> cities = new ArrayList<>(b.table("city"));
            cities.removeIf(c -> count(b, c) == 0);
            cities.sort(Comparator.comparingInt(c -> -count(b, c)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : cities) {
                out.add(city(c));
            }
            return out;
        });
        // 限迁标准: the standard of the city, "" where none is known
        b.on("buy/migrationCriteriaQuery", p -> {
            Map<String, Object> row = b.find("migration_standard", "regionCode", p.get("regionCode"));
            return row == null ? "" : row.get("standard");
        });
    }

    private static boolean matches(Backend b, Map<String, String> p, Map<String, Object> v) {
        Map<String, Object> spec = b.find("vehicle_spec", "vehicle_id", String.valueOf(v.get("vehicle_id")));
        if (spec == null) {
            spec = new LinkedHashMap<>();
        }
        int age = java.time.Year.now().getValue() - (int) num(v.get("licence_year"));
        return (empty(p.get("typeId")) || p.get("typeId").equals(v.get("type_id")))
                && (empty(p.get("title")) || String.valueOf(v.get("vehicle_title")).contains(p.get("title")))
                && (empty(p.get("brandIds")) || Arrays.asList(p.get("brandIds").split(",")).contains(String.valueOf(v.get("series_id"))))
                && (empty(p.get("lowPrice")) || yuan(v) >= num(p.get("lowPrice")))
                && (empty(p.get("highPrice")) || yuan(v) <= num(p.get("highPrice")))
                && (empty(p.get("labelIds")) || labelled(b, p.get("labelIds"), v))
                && (empty(p.get("drivingForm")) || p.get("drivingForm").equals(spec.get("driving_form")))
                && (empty(p.get("fuelTypes")) || p.get("fuelTypes").equals(spec.get("fuel_types")))
                && (empty(p.get("emissionStandard")) || p.get("emissionStandard").equals(spec.get("emission_standard")))
                && (empty(p.get("minMaximumHorsepower")) || num(spec.get("maximum_horsepower")) >= num(p.get("minMaximumHorsepower")))
                && (empty(p.get("maxMaximumHorsepower")) || num(spec.get("maximum_horsepower")) <= num(p.get("maxMaximumHorsepower")))
                && (empty(p.get("minAge")) || age >= num(p.get("minAge")))
                && (empty(p.get("maxAge")) || age <= num(p.get("maxAge")));
    }

    /** One of the label ids ("1;3") names the car's label. */
    private static boolean labelled(Backend b, String ids, Map<String, Object> v) {
        for (String id : ids.split(";")) {
            Map<String, Object> label = b.find("vehicle_label", "label_id", id);
            if (label != null && label.get("label_name").equals(v.get("label_name"))) {
                return true;
            }
        }
        return false;
    }

    /** "000000" is the whole country; a province, city or area code holds the cars under it. */
    private static boolean inRegion(String code, Map<String, Object> v) {
        String want = trim(code == null ? "" : code);
        String have = trim(String.valueOf(v.get("regionCode")));
        return have.startsWith(want) || want.startsWith(have);
    }

    private static String trim(String code) {
        while (code.endsWith("00")) {
            code = code.substring(0, code.length() - 2);
        }
        return code;
    }

    private static void sort(List<Map<String, Object>> found, String sort) {
        if ("1".equals(sort)) {
            found.sort(Comparator.comparingDouble(v -> -num(v.get("vehicle_id"))));
        } else if ("2".equals(sort)) {
            found.sort(Comparator.comparingDouble(ApiBrowse::yuan));
        } else if ("3".equals(sort)) {
            found.sort(Comparator.comparingDouble(v -> -yuan(v)));
        } else if ("4".equals(sort)) {
            found.sort(Comparator.comparingDouble(v -> -num(v.get("licence_year"))));
        } else if ("5".equals(sort)) {
            found.sort(Comparator.comparingDouble(v -> num(v.get("apparent_mileage"))));
        }
    }

    /** One page of list rows (price in yuan, mileage in km: the seed keeps 万 and 万公里). */
    private static Map<String, Object> page(Backend b, List<Map<String, Object>> found, Map<String, String> p) {
        int page = (int) num(p.getOrDefault("page", "1"));
        int rows = (int) num(p.getOrDefault("rows", "10"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            Map<String, Object> v = found.get(i);
            Map<String, Object> item = Api.pick(v, "vehicle_id", "type_id", "vehicle_title", "cover_img_url",
                    "category", "product_date", "source_no", "include_card_fee", "is_accident");
            item.put("price", yuan(v));
            // a car listed from the sell form has no year or mileage: 0, as the int the rows read
            item.put("licence_year", (int) num(v.get("licence_year")));
            item.put("apparent_mileage", BigDecimal.valueOf(num(v.get("apparent_mileage"))).movePointRight(4).doubleValue());
            List<Map<String, Object>> labels = new ArrayList<>();
            if (!empty((String) v.get("label_name"))) {
                labels.add(Api.pick(v, "label_name"));
            }
            item.put("vehicle_label", labels);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasNextPage", page * rows < found.size());
        data.put("list", list);
        return data;
    }

    private static double yuan(Map<String, Object> v) {
        return new BigDecimal(String.valueOf(v.get("price"))).movePointRight(4).doubleValue();
    }

    private static boolean hasType(Backend b, Object seriesId, String typeId) {
        for (Map<String, Object> v : b.table("vehicle")) {
            if (v.get("series_id").equals(seriesId) && typeId.equals(v.get("type_id")) && "1".equals(v.get("added_status"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> distinct(Backend b, String column) {
        List<Object> seen = new ArrayList<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> spec : b.table("vehicle_spec")) {
            if (!empty((String) spec.get(column)) && !seen.contains(spec.get(column))) {
                seen.add(spec.get(column));
                out.add(Api.pick(spec, column));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> regions(List<Map<String, Object>> rows, String parent, String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (parent == null || String.valueOf(r.get(parent)).equals(code)) {
                out.add(Api.pick(r, "regionCode", "regionName"));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> groups(Map<String, List<Map<String, Object>>> groups) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("firstName", e.getKey());
            group.put("list", e.getValue());
            out.add(group);
        }
        return out;
    }

    private static Map<String, Object> city(Map<String, Object> c) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", c.get("name"));
        item.put("code", c.get("regionCode"));
        return item;
    }

    private static int count(Backend b, Map<String, Object> city) {
        int n = 0;
        for (Map<String, Object> v : b.table("vehicle")) {
            if ("1".equals(v.get("added_status")) && city.get("regionCode").equals(v.get("regionCode"))) {
                n++;
            }
        }
        return n;
    }

    private static boolean same(String sent, Object value) {
        return empty(sent) || sent.equals(String.valueOf(value));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double num(Object s) {
        return empty(s == null ? null : String.valueOf(s)) ? 0 : Double.parseDouble(String.valueOf(s));
    }
}

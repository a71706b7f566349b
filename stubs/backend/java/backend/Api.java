// Part of the stand-in backend (see BackendServer): the 16 protocol keys, in-memory users and
// orders, products and news read from the TSV data files. Not the real server.
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Dispatches each protocol key through call to a handler that reads the parsed request parameters
 * and returns a JSON string, built with obj and serialized by the hand-written json writer.
 * Accounts, passwords and orders exist only in this object's maps, so they are lost when the
 * process ends. Every list reply passes through page, which slices by cursor and limit and returns
 * the end index as the next cursor.
 */
final class Api {

    static final String[] USER_KEYS = {"uid", "name", "pwd", "username", "logo", "danwei", "zhiwei",
            "phone", "email", "address", "weixin", "zhifubao", "addtime"};
    static final String[] IMAGE_KEYS = {"images", "images2", "images3", "pic_url", "user_logo"};

    final List<Map<String, String>> products;
    final List<Map<String, String>> news;
    final Set<String> images = new HashSet<>();

    private final Map<String, Map<String, String>> usersByPhone = new HashMap<>();
    private final Map<String, Map<String, String>> usersById = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>(); // uid -> password
    private final List<Map<String, String>> orders = new ArrayList<>();

    Api(Path dir) throws IOException {
        products = readTsv(dir.resolve("products.tsv"));
        news = readTsv(dir.resolve("news.tsv"));
        for (List<Map<String, String>> l : List.of(products, news))
            for (Map<String, String> m : l)
                for (String k : IMAGE_KEYS)
                    if (!m.getOrDefault(k, "").isEmpty()) images.add(m.get(k));
    }

    static List<Map<String, String>> readTsv(Path file) throws IOException {
        List<String> lines = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
        lines.removeIf(line -> line.startsWith("#")); // the file's own comment lines
        String[] head = lines.get(0).split("\t", -1);
        List<Map<String, String>> out = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> m = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) m.put(head[i].trim(), i < cells.length ? cells[i] : "");
            out.add(m);
        }
        return out;
    }

    /** Item (news or product) with that publish_id, or null. */
    Map<String, String> item(String id) {
        for (List<Map<String, String>> l : List.of(news, products))
            for (Map<String, String> m : l) if (m.get("publish_id").equals(id)) return m;
        return null;
    }

    /** JSON reply for the key, or null for an unknown key. */
    synchronized String call(String key, Map<String, String> p, int port) {
        switch (key) {
            case "Login": return login(p);
            case "Logout": return json(obj("result", "success"));
            case "Register": return register(p);
            case "RegisterCheck": return registerCheck(p);
            case "FindPassword": return findPassword(p);
            case "UserDetail": return userDetail(p);
            case "UserDetailModify": return userDetailModify(p);
            case "VersionDetection": return version(port);
            case "AdvertisementList": {
                List<Map<String, String>> hot = new ArrayList<>();
                for (Map<String, String> m : products) if ("1".equals(m.get("is_hot"))) hot.add(m);
                return page(hot, p);
            }
            case "ProductList": return productList(p);
            case "ProductListNearby": return nearby(p);
            case "ProductDetail": {
                Map<String, String> m = product(p.get("publish_id"));
                return m == null ? fail("景点不存在") : json(obj("details", m));
            }
            case "Order": return order(p);
            case "OrderList": {
                List<Map<String, String>> mine = new ArrayList<>();
                // Inserting at index 0 lists the user's orders newest first.
                for (Map<String, String> o : orders) if (o.get("uid").equals(p.get("uid"))) mine.add(0, o);
                return page(mine, p);
            }
            case "OrderOperation": return orderOperation(p);
            case "NewsList": {
                List<Map<String, String>> l = new ArrayList<>();
                for (Map<String, String> m : news) if (keyword(m, p)) l.add(m);
                return page(l, p);
            }
            default: return null;
        }
    }

    // ---- users ----

    private String registerCheck(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null) return fail("手机号码不能为空");
        boolean known = usersByPhone.containsKey(phone);
        if ("2".equals(p.get("type")))
            return known ? ok("该手机号码已注册，可以重置密码") : fail("该手机号码未注册");
        return known ? fail("该手机号码已注册") : ok("该手机号码可以注册");
    }

    private String register(Map<String, String> p) {
        String phone = p.get("phone"), pw = p.get("password");
        if (phone == null) return fail("手机号码不能为空");
        if (pw == null) return fail("密码不能为空");
        if (usersByPhone.containsKey(phone)) return fail("该手机号码已注册");
        Map<String, String> u = new LinkedHashMap<>();
        for (String k : USER_KEYS) u.put(k, "");
        // Uids count up from 1 in registration order; no user is ever removed here, so the map
        // size gives a fresh id each time.
        String uid = String.valueOf(usersById.size() + 1);
        u.put("uid", uid);
        u.put("phone", phone);
        u.put("addtime", now());
        usersByPhone.put(phone, u);
        usersById.put(uid, u);
        passwords.put(uid, pw);
        return ok("注册成功");
    }

    private String login(Map<String, String> p) {
        Map<String, String> u = usersByPhone.get(p.get("phone"));
        if (u == null || !passwords.get(u.get("uid")).equals(p.get("password"))) return fail("用户名或密码错误");
        return json(obj("result", "success", "reason", "", "detail", u));
    }

    private String findPassword(Map<String, String> p) {
        Map<String, String> u = usersByPhone.get(p.get("phone"));
        if (u == null) return fail("该手机号码未注册");
        if (p.get("new_password") == null) return fail("新密码不能为空");
        passwords.put(u.get("uid"), p.get("new_password"));
        return ok("密码重置成功");
    }

    private String userDetail(Map<String, String> p) {
        Map<String, String> u = usersById.get(p.get("uid"));
        return u == null ? fail("用户不存在") : json(obj("result", "success", "reason", "", "detail", u));
    }

    private String userDetailModify(Map<String, String> p) {
        Map<String, String> u = usersById.get(p.get("uid"));
        if (u == null) return fail("用户不存在");
        String np = p.get("new_password");
        if (np != null && !passwords.get(u.get("uid")).equals(p.get("old_password"))) return fail("旧密码错误");
        for (String k : new String[] {"name", "email", "weixin", "zhifubao", "address"})
            if (p.get(k) != null) u.put(k, p.get(k));
        if (np != null) passwords.put(u.get("uid"), np);
        return ok("修改成功");
    }

    private static String version(int port) {
        String v = System.getProperty("backend.version", "1.0");
        return json(obj("details", obj("version", v, "subject", "发现新版本 " + v,
                "content", "新版本 " + v + " 已发布，请下载更新。",
                "url", "http://127.0.0.1:" + port + "/download/halfofftickets-" + v + ".apk",
                "type", "android_user")));
    }

    // ---- products, news ----

    private Map<String, String> product(String id) {
        for (Map<String, String> m : products) if (m.get("publish_id").equals(id)) return m;
        return null;
    }

    private String productList(Map<String, String> p) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> m : products)
            if (keyword(m, p) && region(m, p) && same(m, p, "is_hot") && same(m, p, "publish_type")) l.add(m);
        return page(l, p);
    }

    private String nearby(Map<String, String> p) {
        double lat, lon;
        try {
            lat = Double.parseDouble(p.get("latitude"));
            lon = Double.parseDouble(p.get("longitude"));
        } catch (RuntimeException e) { // absent or not a number: region mode
            List<Map<String, String>> l = new ArrayList<>();
            for (Map<String, String> m : products) if (region(m, p) && same(m, p, "publish_type")) l.add(m);
            return page(l, p);
        }
        List<Map<String, String>> l = new ArrayList<>();
        Map<Map<String, String>, Double> dist = new IdentityHashMap<>();
        for (Map<String, String> m : products) {
            Map<String, String> c = new LinkedHashMap<>(m);
            double d = distance(lat, lon, Double.parseDouble(m.get("latitude")), Double.parseDouble(m.get("longitude")));
            // The distance text uses metres below 1000 and kilometres with one decimal above, so
            // 850.4 gives "850m" and 12345 gives "12.3km".
            c.put("juli", d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000));
            dist.put(c, d);
            l.add(c);
        }
        l.sort(Comparator.comparingDouble(dist::get));
        return page(l, p);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static boolean keyword(Map<String, String> m, Map<String, String> p) {
        return p.get("keyword") == null || m.get("subject").contains(p.get("keyword"));
    }

    private static boolean same(Map<String, String> m, Map<String, String> p, String k) {
        return p.get(k) == null || p.get(k).equals(m.get(k));
    }

    /** province/city match; "江苏省" and "江苏" count as the same. */
    private static boolean region(Map<String, String> m, Map<String, String> p) {
        for (String k : new String[] {"province", "city"}) {
            String want = p.get(k), have = m.getOrDefault(k, "");
            if (want != null && !(have.startsWith(want) || (!have.isEmpty() && want.startsWith(have)))) return false;
        }
        return true;
    }

    /**
     * With 25 items, cursor 20 and no limit, lists holds items 20 to 24 and the next cursor is
     * "25". A cursor past the end is clamped to the total, giving an empty list with the same
     * cursor back.
     */
    private static String page(List<Map<String, String>> all, Map<String, String> p) {
        int total = all.size();
        int from = Math.min(num(p.get("cursor"), 0), total);
        int limit = num(p.get("limit"), 20);
        int to = Math.min(total, from + (limit > 0 ? limit : 20));
        return json(obj("count", total, "cursor", String.valueOf(to), "lists", all.subList(from, to)));
    }

    private static int num(String s, int def) {
        try {
            int n = Integer.parseInt(s.trim());
            return n >= 0 ? n : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- orders ----

    private String order(Map<String, String> p) {
        String uid = p.get("uid");
        if (!usersById.containsKey(uid)) return fail("用户不存在，请重新登录");
        Map<String, String> prod = product(p.get("product_id"));
        if (prod == null) return fail("景点不存在");
        int n;
        try {
            n = Integer.parseInt(p.get("product_number").trim());
        } catch (RuntimeException e) {
            n = 0;
        }
        if (n < 1) return fail("购买数量至少为1");
        if (p.get("order_name") == null) return fail("请填写联系人");
        if (p.get("order_phone") == null) return fail("请填写联系电话");
        String name2 = p.getOrDefault("order_name2", ""), phone2 = p.getOrDefault("order_phone2", "");
        String price = prod.get("money2").replace("￥", "").replace("¥", "").trim();
        String total;
        try {
            total = new BigDecimal(price).multiply(BigDecimal.valueOf(n)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            total = "";
        }
        Map<String, String> o = new LinkedHashMap<>();
        // Order ids count up from 1001 in creation order.
        o.put("order_id", String.valueOf(1001 + orders.size()));
        o.put("product_number", String.valueOf(n));
        o.put("total", total);
        o.put("content", "");
        o.put("order_pay_type", "");
        o.put("order_status", "1");
        o.put("user_status", "1");
        o.put("user_status_name", "待使用");
        o.put("shop_status", "1");
        o.put("shop_status_name", "未确认");
        o.put("addtime", now());
        o.put("valid_time", prod.get("valid_time"));
        o.put("product_publish_id", prod.get("publish_id"));
        o.put("product_code", prod.get("id"));
        o.put("product_subject", prod.get("subject"));
        o.put("product_picurl", prod.get("images"));
        o.put("product_price2", prod.get("money2"));
        o.put("product_price", prod.get("money"));
        o.put("product_province", prod.get("province"));
        o.put("product_city", prod.get("city"));
        o.put("product_address_all", prod.get("product_address_all"));
        o.put("product_address", prod.get("address"));
        o.put("product_size", prod.get("size"));
        o.put("uid", uid);
        o.put("order_name", p.get("order_name"));
        o.put("order_phone", p.get("order_phone"));
        o.put("order_name2", name2);
        o.put("order_phone2", phone2);
        o.put("user_logo", "");
        o.put("pid", prod.get("uid"));
        o.put("shop_name", prod.get("contact_name"));
        o.put("shop_phone", prod.get("phone"));
        o.put("shop_name_phone", prod.get("shop_name_phone"));
        o.put("use_name_phone1", p.get("order_name") + " " + p.get("order_phone"));
        o.put("use_name_phone2", (name2 + " " + phone2).trim());
        orders.add(o);
        return ok("下单成功");
    }

    private String orderOperation(Map<String, String> p) {
        Map<String, String> o = null;
        for (Map<String, String> x : orders)
            if (x.get("order_id").equals(p.get("order_id")) && x.get("uid").equals(p.get("uid"))) o = x;
        if (o == null) return fail("订单不存在");
        if (!"2".equals(p.get("user_status"))) return fail("不支持的操作");
        String us = o.get("user_status");
        if (!"1".equals(o.get("shop_status")) || !("1".equals(us) || "4".equals(us)))
            return fail("当前订单状态不能申请退单");
        o.put("user_status", "2");
        o.put("user_status_name", "退单审核中");
        return json(obj("result", "success", "reason", "", "user_status", "2", "success_str", "退单审核中"));
    }

    // ---- JSON ----

    private static String ok(String reason) {
        return json(obj("result", "success", "reason", reason));
    }

    private static String fail(String reason) {
        return json(obj("result", "fail", "reason", reason));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (o instanceof List) {
            String sep = "[";
            for (Object x : (List<?>) o) {
                sb.append(sep);
                write(sb, x);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else if (o instanceof Number) {
            sb.append(o);
        } else if (o == null) {
            sb.append("null");
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}

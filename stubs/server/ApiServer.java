// Stand-in for the app's API server (https://api.coupon-hub.example, not reachable here): a JDK HttpServer on
// 127.0.0.1 that answers every request of the app from the request and stubs/server/data.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

public class ApiServer {

    final JSONObject data;
    final HttpServer http;
    final Map<String, JSONObject> wheel = new HashMap<>();
    final Set<String> committed = new HashSet<>();

    public ApiServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in: -Dcoupon.api=http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body, path = ex.getRequestURI().getPath();
        try {
            String query = ex.getRequestURI().getRawQuery();
            String form = new String(readAll(ex), StandardCharsets.UTF_8);
            body = answer(path, params((query == null ? "" : query) + "&" + form));
        } catch (Refused r) {
            status = r.status;
            body = r.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.startsWith("/h5/") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> params(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    String answer(String path, Map<String, String> p) {
        String today = LocalDate.now().toString();
        switch (path) {
            case "/api/v2/helps/like2": {
                String[] keys = {"utype", "para", "sort", "ptype", "utoken"};
                StringBuilder joined = new StringBuilder();
                for (String key : keys) joined.append(p.getOrDefault(key, ""));
                if (!md5(joined + today).equals(p.get("token"))) throw new Refused(403, "token error");
                List<JSONObject> list = products();
                if ("random".equals(p.get("sort"))) Collections.shuffle(list, new Random((p.get("para") + p.get("utoken") + today).hashCode()));
                return page(list, p);
            }
            case "/api/v1/activitys/banners":
                return JSON.toJSONString(banners(data.getJSONArray("banners"), null));
            case "/api/v1/activitys/banners2":
                return JSON.toJSONString(banners(data.getJSONArray("banners2"), p.getOrDefault("rid", "")));
            case "/api/v1/shops/searchTag": {
                JSONArray tags = data.getJSONArray("searchTags");
                return tags.getString(LocalDate.now().getDayOfYear() % tags.size());
            }
            case "/api/v1/shops/wares": {
                int section = num(p, "section"), cid = num(p, "cid"), sort = num(p, "sort");
                List<JSONObject> list = products().stream()
                        .filter(w -> w.getIntValue("section") == section && (cid == -1 || w.getIntValue("cid") == cid))
                        .collect(Collectors.toList());
                if (sort > 0) {
                    String field = new String[]{"", "sprice", "sales", "coupon"}[sort];
                    Comparator<JSONObject> order = Comparator.comparingDouble(w -> w.getDoubleValue(field));
                    list.sort(num(p, "order") == 0 ? order : order.reversed());
                }
                return page(list, p);
            }
            case "/api/v1/shops/selection": {
                String sltype = p.get("sltype");
                return page(products().stream().filter(w -> w.getJSONArray("sl").contains(Integer.valueOf(sltype))).collect(Collectors.toList()), p);
            }
            case "/api/v1/shops/search": {
                Set<Integer> chars = p.getOrDefault("keyword", "").replaceAll("\\s", "").chars().boxed().collect(Collectors.toSet());
                boolean hasCoupon = Boolean.parseBoolean(p.get("hasCoupon"));
                Map<JSONObject, Long> shared = new HashMap<>();
                for (JSONObject w : products()) shared.put(w, chars.stream().filter(c -> w.getString("sname").indexOf(c) >= 0).count());
                List<JSONObject> list = shared.keySet().stream()
                        .filter(w -> shared.get(w) >= Math.min(2, chars.size()) && (!hasCoupon || w.getFloatValue("coupon") > 0))
                        .sorted(Comparator.comparing((JSONObject w) -> -shared.get(w)).thenComparing(w -> w.getString("sid")))
                        .limit(num(p, "limit")).collect(Collectors.toList());
                return page(list, p);
            }
            case "/api/v1/shops/convert": {
                JSONObject w = product(p.get("sid"));
                String h = md5(data.getString("secret") + w.getString("sid"));
                JSONObject link = new JSONObject();
                link.put("coupon_short_url", "https://s.coupon-hub.example/" + h.substring(0, 8));
                link.put("coupon_click_url", w.getFloatValue("coupon") > 0 ? w.getString("cllink") : w.getString("sllink"));
                link.put("tbk_pwd", "￥" + h.substring(8, 19) + "￥");
                return link.toJSONString();
            }
            case "/api/v1/shops/detail": {
                JSONObject w = product(p.get("sid")), detail = new JSONObject();
                String img = data.getString("img") + w.getString("sid");
                detail.put("sid", w.getString("sid"));
                detail.put("images", w.get("smallImages"));
                detail.put("item_detail", Arrays.asList(img + "_d1.jpg", img + "_d2.jpg", img + "_d3.jpg"));
                if (Boolean.parseBoolean(p.get("seller"))) {
                    String shop = w.getString("shop");
                    JSONObject seller = (JSONObject) data.getJSONObject("shops").getJSONObject(shop).clone();
                    seller.put("shopIcon", data.getString("img") + shop + ".png");
                    detail.put("seller", seller);
                }
                return detail.toJSONString();
            }
            case "/api/v1/rotary/prize":
            case "/api/v1/rotary/draw":
                return rotary(path.endsWith("draw"), p, today);
            case "/api/v1/users/code":
            case "/api/v1/users/login": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("\\d{11}")) throw new Refused(400, "手机号错误");
                JSONObject user = new JSONObject();
                user.put("phone", phone);
                if (path.endsWith("code")) return user.toJSONString();
                if (!p.getOrDefault("code", "").matches("\\d{4,6}")) throw new Refused(400, "验证码错误");
                user.put("cname", "用户" + phone.substring(7));
                user.put("pid", "u" + phone);
                user.put("utoken", md5(data.getString("secret") + "u" + phone));
                user.put("zwechat", data.getString("kefu"));
                return user.toJSONString();
            }
            case "/api/v1/orders/commit": {
                String orderNo = p.get("orderNo");
                if (p.getOrDefault("utoken", "").isEmpty()) throw new Refused(401, "请先登录");
                if (!data.getJSONArray("orders").contains(orderNo)) throw new Refused(404, "未找到此订单");
                if (!committed.add(orderNo)) throw new Refused(409, "订单已提交");
                return new JSONObject().fluentPut("orderNo", orderNo).fluentPut("state", 1).toJSONString();
            }
            case "/h5/earn":
            case "/h5/save":
                return "<html><body><p>" + data.getJSONObject("guides").getString(path.substring(4)) + "</p></body></html>";
            default:
                throw new Refused(404, "no such API");
        }
    }

    /** Prize data of the user, or a draw that uses one of today's chances; the chance numbered cashOn wins the cash packet once. */
    String rotary(boolean draw, Map<String, String> p, String today) {
        String uid = p.getOrDefault("uid", "");
        if (uid.isEmpty() || !md5(data.getString("secret") + uid).equals(p.get("utoken"))) throw new Refused(401, "登录失效");
        JSONObject rules = data.getJSONObject("rotary"), user = wheel.computeIfAbsent(uid, k -> new JSONObject());
        if (!today.equals(user.getString("day"))) {
            user.fluentPut("day", today).fluentPut("times", rules.getIntValue("times")).fluentPut("drawn", 0);
        }
        JSONObject answer = new JSONObject().fluentPut("uid", uid);
        if (draw) {
            if (user.getIntValue("times") <= 0) throw new Refused(403, "今日机会已用完");
            user.put("times", user.getIntValue("times") - 1);
            user.put("drawn", user.getIntValue("drawn") + 1);
            boolean cash = user.getIntValue("ctype") == 0 && user.getIntValue("drawn") == rules.getIntValue("cashOn");
            if (cash) user.fluentPut("ctype", 1).fluentPut("zmoney", rules.getJSONArray("bags").getFloatValue(0));
            answer.fluentPut("ctype", cash ? 1 : 0).fluentPut("zmoney", cash ? user.getFloatValue("zmoney") : 0);
        } else {
            List<JSONObject> coupons = new ArrayList<>();
            JSONArray list = rules.getJSONArray("coupons");
            for (int i = 0; i < list.size(); i++) {
                JSONObject c = (JSONObject) list.getJSONObject(i).clone();
                c.put("sid", "cp" + i);
                c.put("sicon", data.getString("img") + "coupon_" + i + ".png");
                c.put("curl", "https://uland.coupon-hub.example/coupon?cp=" + i);
                c.put("etime", LocalDate.parse(today).plusDays(c.getIntValue("days")).toString());
                c.remove("days");
                coupons.add(c);
            }
            answer.fluentPut("ctype", user.getIntValue("ctype")).fluentPut("zmoney", user.getFloatValue("zmoney"))
                    .fluentPut("bagData", rules.get("bags")).fluentPut("couponData", coupons);
        }
        return answer.fluentPut("times", user.getIntValue("times")).fluentPut("ltype", user.getIntValue("ltype")).toJSONString();
    }

    JSONObject product(String sid) {
        for (JSONObject w : products()) {
            if (w.getString("sid").equals(sid)) return w;
        }
        throw new Refused(404, "未找到商品");
    }

    /** The products as the app's ware beans (server-only keys kept), with their images and links. */
    List<JSONObject> products() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("products")) list.add(ware((JSONObject) o));
        return list;
    }

    JSONObject ware(JSONObject p) {
        JSONObject w = (JSONObject) p.clone();
        String sid = p.getString("sid"), img = data.getString("img") + sid;
        w.put("sicon", img + ".jpg");
        w.put("smallImages", Arrays.asList(img + "_1.jpg", img + "_2.jpg", img + "_3.jpg"));
        w.put("sllink", "https://item.coupon-hub.example/" + sid);
        if (p.getFloatValue("coupon") > 0) w.put("cllink", "https://uland.coupon-hub.example/coupon?sid=" + sid);
        return w;
    }

    List<JSONObject> banners(JSONArray all, String rid) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject b = (JSONObject) all.getJSONObject(i).clone();
            if (rid != null && !rid.equals(b.remove("rid"))) continue;
            if (b.containsKey("sid")) b.put("shops", product(b.getString("sid")).toJSONString());
            list.add(b);
        }
        return list;
    }

    /** A page of the list (pageNum from 1); past the end the answer is empty. */
    static String page(List<JSONObject> list, Map<String, String> p) {
        int size = p.containsKey("pageSize") ? num(p, "pageSize") : list.size(), from = p.containsKey("pageNum") ? (num(p, "pageNum") - 1) * size : 0;
        if (from >= list.size() || from < 0) return "";
        return JSON.toJSONString(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.get(key));
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

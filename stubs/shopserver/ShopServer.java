// Stands in for the app's shop server (https://service.example/take/, see api/HttpService.kt), which can't be had here.
// It answers the same paths, methods, queries and bodies under http://127.0.0.1:PORT/take/ in the app's envelopes
// (code/msg/data; code 200 = success, 0 = login expired; lists as data.total/data.rows) with the field names of the
// app's beans, sent back through the "token" header. The state lives in memory, seeded from shop.json beside this file.
// Payment is a billing service: pay answers what PayBean holds and the order stays unpaid; only markPaid(), called by
// a test, pays it. ship() and reviewRefund() are the merchant's side, codeSentTo() the user's text messages, for tests
// too. GET files/… serves uploads and the files the seed names (files/ beside this class), GET privacy.html the privacy
// page. Start alone: main(port).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int OK = 200, FAIL = 500, EXPIRED = 0;
    private static final long DAY = 86_400_000L;

    /** A refusal, answered in the envelope with its code (500, or 0 when the login has expired) and message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(FAIL, msg); }
    }

    interface Handler { Object handle(Req r); }

    /** One request: JSON body or multipart bytes, query, the {id} of a path, and the user its token belongs to. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject(), user;
        String contentType, pathId;
        byte[] raw;

        String s(String k) { String v = str(body, k); return v != null ? v : query.get(k); }
        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数：" + k);
            return v;
        }
        int i(String k, int def) { String v = s(k); return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); }
        String uid() { return str(user, "id"); }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final List<JsonObject> users, addresses, categories, goods, articles, notices, shoes, custody, earnings;
    private final List<JsonObject> orders = new ArrayList<>(), cart = new ArrayList<>(), banks = new ArrayList<>(),
            withdrawals = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<String, JsonObject> skus = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonObject seed;
    private final long started = System.currentTimeMillis();
    private final Random random = new Random();
    private int seq = 1000;
    private String base = "";

    public ShopServer() {
        try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("shop.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = list("users");
        users.forEach(u -> u.addProperty("password", md5(str(u, "password"))));
        addresses = list("addresses");
        categories = list("categories");
        goods = list("goods");
        goods.forEach(g -> objs(g.get("skus")).forEach(s -> { s.addProperty("goodId", str(g, "id")); skus.put(str(s, "id"), s); }));
        articles = list("articles");
        notices = list("notices");
        for (JsonObject o : concat(articles, notices)) o.addProperty("createTime", time(started - (long) num(o, "daysAgo") * DAY));
        shoes = list("shoes");
        for (JsonObject s : shoes) {
            s.addProperty("id", "sh" + (++seq));
            s.addProperty("createTime", time(started - (long) num(s, "boundDaysAgo") * DAY));
            for (JsonObject p : objs(s.get("track"))) p.addProperty("time", time(started - (long) num(p, "minutesAgo") * 60_000));
            for (String k : new String[]{"rights", "fences", "track"}) if (!s.has(k)) s.add(k, k.equals("rights") ? new JsonObject() : new JsonArray());
            objs(s.get("fences")).forEach(f -> f.addProperty("deviceId", str(s, "deviceId")));
        }
        custody = list("custody");
        earnings = list("earnings");
        earnings.forEach(e -> e.addProperty("time", time(started - (long) num(e, "daysAgo") * DAY - 3_600_000)));
        routes();
    }

    // ---------------------------------------------------------------- starting, HTTP, envelopes

    private ShopServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/take/", this::exchange);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/take/";
        log("shop server stand-in listening on " + base);
        return this;
    }

    private static ShopServer shared;

    /**
     * The stand-in the app talks to, started on a free port at the first call and kept running: the app reads
     * member.api.url once (HttpService.service is lazy), so all tests of a run share this one server.
     */
    public static synchronized ShopServer startForApp() {
        if (shared == null) shared = new ShopServer().start(0);
        System.setProperty("member.api.url", shared.base);
        return shared;
    }

    public static void main(String[] args) {
        ShopServer s = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("point the app at it with -Dmember.api.url=" + s.base);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().substring("/take/".length());
            byte[] raw = ex.getRequestBody().readAllBytes(), out;
            int status = 200;
            if (method.equals("GET") && (path.startsWith("files/") || path.equals("privacy.html"))) {
                synchronized (this) { out = path.startsWith("files/") ? files.get(path.substring(6)) : null; }
                if (out == null) out = folderFile(path);
                if (out == null) { status = 404; out = new byte[0]; }
                ex.getResponseHeaders().set("Content-Type", or(URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
            } else {
                JsonObject env;
                synchronized (this) { env = answer(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Content-Type"), raw); }
                if (env.get("code").getAsInt() == 404) status = 404;
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String method, String path, String rawQuery, String token, String contentType, byte[] raw) {
        Req r = new Req();
        r.raw = raw;
        r.contentType = contentType;
        if (rawQuery != null) for (String kv : rawQuery.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.query.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
        }
        String key = method + " " + path;
        Handler h = routes.get(key);
        int slash = path.lastIndexOf('/');
        if (h == null && slash > 0) {
            key = method + " " + path.substring(0, slash) + "/{}";
            h = routes.get(key);
            r.pathId = decode(path.substring(slash + 1));
        }
        JsonObject env = new JsonObject();
        if (h == null) {
            env.addProperty("code", 404);
            env.addProperty("msg", "没有这个接口：" + method + " " + path);
        } else try {
            if (raw.length > 0 && contentType != null && contentType.contains("json")) r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            String uid = token == null ? null : tokens.get(token);
            r.user = uid == null ? null : find(users, "id", uid);
            if (r.user == null && !open.contains(key)) throw new Fail(EXPIRED, "登录已过期，请重新登录");
            Object data = h.handle(r);
            env.addProperty("code", OK);
            env.addProperty("msg", "操作成功");
            if (data != null) env.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("code", FAIL);
            env.addProperty("msg", "请求有误：" + e);
        }
        log(method + " " + path + " -> " + env.get("code") + (env.get("code").getAsInt() == OK ? "" : " " + env.get("msg").getAsString()));
        return env;
    }

    private void pub(String key, Handler h) { routes.put(key, h); open.add(key); }

    private void on(String key, Handler h) { routes.put(key, h); }

    // ---------------------------------------------------------------- the endpoints of HttpService

    private void routes() {
        // user, login, codes
        pub("POST api/user/sendCode", r -> sendCode(r.need("phone")));
        pub("POST api/user/register", r -> {
            String phone = r.need("phone"), pw = r.need("password"), ref = r.s("referralCode");
            if (find(users, "phone", phone) != null) throw new Fail("该手机号已注册");
            if (!pw.equals(r.s("rePassword"))) throw new Fail("两次输入密码不一致");
            JsonObject referrer = ref == null || ref.isEmpty() ? null : find(users, "referralCode", ref);
            if (referrer == null && ref != null && !ref.isEmpty()) throw new Fail("推荐码无效");
            checkCode(phone, r.s("code"));
            String id = "u" + (++seq);
            JsonObject u = o("id", id, "phone", phone, "password", pw, "nickName", "用户" + phone.substring(phone.length() - 4),
                    "avatar", "", "age", or(r.s("age"), ""), "gender", or(r.s("gender"), "0"), "role", "0", "inform", true,
                    "isAuth", 0, "referralCode", "R" + id.toUpperCase(), "referrerId", referrer == null ? null : str(referrer, "id"),
                    "integral", 0, "giftIntegral", 0);
            users.add(u);
            return login(u);
        });
        pub("POST api/user/loginByPassword", r -> {
            JsonObject u = find(users, "phone", r.need("phone"));
            if (u == null || !str(u, "password").equalsIgnoreCase(r.need("password"))) throw new Fail("手机号或密码错误");
            return login(u);
        });
        pub("POST api/user/loginByCode", r -> {
            JsonObject u = find(users, "phone", r.need("phone"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(str(u, "phone"), r.s("code"));
            return login(u);
        });
        on("GET api/user/getUserAccountNumberList", r -> filter(users, u -> str(u, "phone").equals(str(r.user, "phone")))
                .stream().map(u -> o("id", str(u, "id"), "role", str(u, "role"), "nickName", str(u, "nickName"))).collect(Collectors.toList()));
        on("POST api/user/switchAccountNumber", r -> {
            JsonObject u = find(users, "id", r.need("id"));
            if (u == null || !str(u, "phone").equals(str(r.user, "phone"))) throw new Fail("账号不存在");
            return login(u);
        });
        on("GET api/user/detail", r -> o("age", str(r.user, "age"), "avatar", url(str(r.user, "avatar")), "gender", str(r.user, "gender"),
                "id", r.uid(), "inform", r.user.get("inform").getAsBoolean(), "isAuth", (int) num(r.user, "isAuth"),
                "nickName", str(r.user, "nickName"), "role", str(r.user, "role")));
        on("GET api/user", r -> o("avatar", url(str(r.user, "avatar")), "bonus", money(usable(r.uid(), 2)),
                "commission", money(usable(r.uid(), 1)), "countMessage", String.valueOf(filter(notices, n -> !read(r.user, str(n, "id"))).size()),
                "countOrder1", count(r, "1"), "countOrder2", count(r, "2"), "countOrder3", count(r, "3"),
                "giftIntegral", str(r.user, "giftIntegral"), "integral", str(r.user, "integral"),
                "nickName", str(r.user, "nickName"), "role", str(r.user, "role")));
        on("POST api/user/updateUser", r -> {
            for (String k : new String[]{"nickName", "age", "gender", "inform"}) if (r.s(k) != null) r.user.add(k, r.body.get(k));
            return "";
        });
        on("POST api/user/avatar", r -> {
            String url = upload(r);
            r.user.addProperty("avatar", url);
            return url;
        });
        on("POST api/cosUpload", r -> List.of(upload(r)));
        on("GET api/user/idCard", r -> {
            r.need("path");
            throw new Fail("身份证识别服务不可用，请手动填写姓名和身份证号");
        });
        on("POST api/user/certification", r -> {
            String name = r.need("trueName"), idCard = r.need("idCard").toUpperCase();
            r.need("frontImage");
            r.need("backImage");
            if (!idCardOk(idCard)) throw new Fail("身份证号码有误");
            r.user.addProperty("trueName", name);
            r.user.addProperty("idCard", idCard);
            r.user.addProperty("isAuth", 1);
            return "";
        });
        on("POST api/user/sendLegalPersonPhoneCode", r -> sendCode(r.need("legalPersonPhone")));
        on("POST api/user/sendAdminPhoneCode", r -> sendCode(r.need("adminPhone")));
        on("POST api/user/apply", r -> {
            for (String k : new String[]{"companyName", "legalPersonName", "legalPersonNumber", "adminName", "bankNumber"}) r.need(k);
            checkCode(r.need("legalPersonPhone"), r.s("legalPersonPhoneCode"));
            checkCode(r.need("adminPhone"), r.s("adminPhoneCode"));
            log("distribution application of " + r.uid() + " for " + r.s("companyName") + " received");
            return null;
        });
        pub("POST api/user/filialeCode", r -> {
            String province = r.need("province"), city = or(r.s("city"), "");
            JsonObject f = first(filter(list("filiales"), x -> str(x, "province").equals(province) && str(x, "city").equals(city)),
                    first(filter(list("filiales"), x -> str(x, "province").equals(province) && str(x, "city").isEmpty()), null));
            if (f == null) throw new Fail("该地区暂无分公司");
            return str(f, "code");
        });
        on("POST api/user/join", r -> {
            String code = r.s("referralCode") != null ? r.s("referralCode") : r.need("code");
            JsonObject referrer = find(users, "referralCode", code);
            if (referrer == r.user || referrer == null && find(list("filiales"), "code", code) == null) throw new Fail("推荐码无效");
            if (!"0".equals(str(r.user, "role"))) throw new Fail("您已是会员");
            r.user.addProperty("role", "1");
            if (referrer != null && !r.user.has("referrerId")) r.user.addProperty("referrerId", str(referrer, "id"));
            return "";
        });

        // addresses
        on("GET api/user/addressList", r -> mine(addresses, r));
        on("POST api/user/addAddress", r -> {
            JsonObject a = o("id", "a" + (++seq), "userId", r.uid());
            for (String k : new String[]{"nickName", "phone", "province", "city", "area", "detail"}) a.addProperty(k, r.need(k));
            a.addProperty("status", mine(addresses, r).isEmpty() || Boolean.parseBoolean(r.s("status")));
            addresses.add(a);
            defaultAddress(r, a);
            return str(a, "id");
        });
        on("POST api/user/setAddress", r -> {
            JsonObject a = mineById(addresses, r, r.need("id"), "地址");
            for (String k : new String[]{"nickName", "phone", "province", "city", "area", "detail"}) if (r.s(k) != null) a.addProperty(k, r.s(k));
            if (r.s("status") != null) a.addProperty("status", Boolean.parseBoolean(r.s("status")));
            defaultAddress(r, a);
            return "";
        });
        on("GET api/user/delAddress", r -> {
            addresses.remove(mineById(addresses, r, r.need("addressId"), "地址"));
            return "";
        });

        // shop
        pub("GET api/shop/area", r -> idNames(categories));
        pub("GET api/shop/category", r -> idNames(categories));
        pub("POST api/shop/productList", r -> {
            String cat = r.s("categoryId"), word = r.s("searchValue");
            keyword(r, "0", word);
            return page(filter(goods, g -> (cat == null || cat.isEmpty() || cat.equals(str(g, "categoryId")))
                    && (word == null || str(g, "name").contains(word))).stream().map(g -> o("id", str(g, "id"), "name", str(g, "name"),
                    "img", url(str(g, "img")), "price", money(minPrice(g)), "brandPrice", str(g, "brandPrice"), "sales", str(g, "sales")))
                    .collect(Collectors.toList()), r);
        });
        pub("GET api/shop/productSkuList", r -> objs(good(r.need("spuId")).get("attributes")).stream()
                .map(a -> o("name", str(a, "name"), "values", a.get("values"), "selectValue", "")).collect(Collectors.toList()));
        pub("GET api/shop/productDetail", r -> {
            JsonObject g = good(r.need("spuId"));
            List<JsonObject> own = objs(g.get("skus"));
            return o("bonus", num(g, "bonus"), "brand", o("name", str(g.getAsJsonObject("brand"), "name"), "logo", url(str(g.getAsJsonObject("brand"), "logo")),
                    "description", str(g.getAsJsonObject("brand"), "description")), "detailList", urls(g.get("detailList")), "id", str(g, "id"),
                    "name", str(g, "name"), "price", minPrice(g), "sales", str(g, "sales"), "share", r.user != null && !"0".equals(str(r.user, "role")),
                    "skuImgList", urls(g.get("skuImgList")), "stock", String.valueOf((int) own.stream().mapToDouble(s -> num(s, "stock")).sum()),
                    "detail", str(g, "detail"), "countShoppingCart", r.user == null ? 0 : mine(cart, r).size());
        });
        pub("POST api/shop/getProductSku", r -> {
            String values = r.need("attributeValues").replace(" ", "");
            JsonObject s = first(filter(objs(good(r.need("spuId")).get("skus")),
                    x -> String.join(",", strings(x.get("values"))).equals(values)), null);
            if (s == null) throw new Fail("该规格不存在");
            return o("id", str(s, "id"), "img", url(str(s, "img")), "name", str(good(str(s, "goodId")), "name"),
                    "price", money(num(s, "price")), "stock", (int) num(s, "stock"), "skuName", values);
        });
        pub("GET api/index/carousel", r -> banners("carousel"));
        pub("GET api/index/tiled", r -> page(banners("tiles"), r));

        // cart
        on("GET api/shoppingCart/list", r -> page(mine(cart, r).stream().map(c -> {
            JsonObject s = sku(str(c, "skuId")), g = good(str(s, "goodId"));
            return o("id", str(c, "id"), "img", url(str(s, "img")), "name", str(g, "name"), "number", (int) num(c, "number"),
                    "price", money(num(s, "price")), "specifications", String.join(",", strings(s.get("values"))));
        }).collect(Collectors.toList()), r));
        on("GET api/shoppingCart/count", r -> mine(cart, r).size());
        on("POST api/shoppingCart/add", r -> {
            JsonObject s = sku(r.need("skuId")), c = first(filter(mine(cart, r), x -> str(x, "skuId").equals(str(s, "id"))), null);
            int n = r.i("number", 1) + (c == null ? 0 : (int) num(c, "number"));
            if (n < 1 || n > num(s, "stock")) throw new Fail("库存不足");
            if (c == null) cart.add(c = o("id", "ca" + (++seq), "userId", r.uid(), "skuId", str(s, "id")));
            c.addProperty("number", n);
            String sharer = r.s("shareUserId");
            if (Boolean.parseBoolean(r.s("isShare")) && sharer != null && !sharer.equals(r.uid())) c.addProperty("shareUserId", sharer);
            return str(c, "id");
        });
        on("POST api/shoppingCart/update", r -> {
            JsonObject c = mineById(cart, r, r.need("id"), "购物车商品");
            int n = r.i("number", 1);
            if (n < 1 || n > num(sku(str(c, "skuId")), "stock")) throw new Fail("库存不足");
            c.addProperty("number", n);
            return "";
        });
        on("GET api/shoppingCart/remove/{}", r -> {
            List<JsonObject> removed = new ArrayList<>();
            for (String id : r.pathId.split(",")) removed.add(mineById(cart, r, id.trim(), "购物车商品"));
            cart.removeAll(removed);
            return "";
        });

        // orders
        on("POST api/order/create", r -> detail(newOrder(r, List.of(item(sku(r.need("skuId")), r.i("number", 1), null)))));
        on("POST api/order/createByCart", r -> {
            String[] ids = r.need("shoppingCartId").split(","), numbers = or(r.s("cartNumber"), "").split(",");
            List<JsonObject> lines = new ArrayList<>(), items = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                JsonObject c = mineById(cart, r, ids[i].trim(), "购物车商品");
                lines.add(c);
                int n = i < numbers.length && !numbers[i].isEmpty() ? Integer.parseInt(numbers[i].trim()) : (int) num(c, "number");
                items.add(item(sku(str(c, "skuId")), n, str(c, "shareUserId")));
            }
            JsonObject order = newOrder(r, items);
            cart.removeAll(lines);
            return List.of(detail(order));
        });
        on("POST api/order/pay", r -> {
            JsonObject order = order(r);
            if (!"1".equals(str(order, "orderStatus"))) throw new Fail("该订单不是待付款订单");
            String payId = "P" + (++seq);
            log("payment " + payId + " requested for order " + str(order, "orderNumber") + " (" + str(order, "payPrice") + ", type " + r.s("type") + "): the order stays unpaid");
            return o("gatewayUrl", base + "pay/" + payId, "id", str(order, "id"), "lianlianId", payId,
                    "payLoad", GSON.toJson(o("appid", "", "gh_appid", "", "token", payId)));
        });
        on("POST api/order/detail", r -> detail(order(r)));
        on("POST api/order/list", r -> {
            String status = or(r.s("orderStatus"), "0"), name = r.s("productName");
            keyword(r, "0", name);
            return page(filter(mine(orders, r), x -> (name != null ? objs(x.get("items")).stream().anyMatch(i -> str(i, "name").contains(name))
                    : status.equals("0") || (status.equals("4") ? "4567".contains(str(x, "orderStatus")) : status.equals(str(x, "orderStatus")))))
                    .stream().map(x -> o("id", str(x, "id"), "orderItemVOList", itemVOs(x), "orderNumber", str(x, "orderNumber"),
                            "orderStatus", str(x, "orderStatus"), "payPrice", str(x, "payPrice"), "productPrice", str(x, "productPrice")))
                    .collect(Collectors.toList()), r);
        });
        on("POST api/order/cancel", r -> {
            JsonObject order = order(r);
            if (!"12".contains(str(order, "orderStatus"))) throw new Fail("该订单不能取消");
            order.addProperty("orderStatus", "0");
            objs(order.get("items")).forEach(i -> addStock(i, num(i, "number")));
            return "";
        });
        on("POST api/order/upOrder", r -> {
            JsonObject order = order(r);
            if (!"12".contains(str(order, "orderStatus"))) throw new Fail("订单已发货，不能修改地址");
            order.add("address", address(r, r.need("addressId")));
            return "";
        });
        on("POST api/order/confirmReceipt", r -> {
            JsonObject order = order(r);
            if (!"3".equals(str(order, "orderStatus"))) throw new Fail("该订单不是待收货订单");
            order.addProperty("orderStatus", "4");
            order.addProperty("finishedTime", time(now()));
            order.addProperty("takeDate", time(now()));
            JsonObject l = order.getAsJsonObject("logistics");
            JsonArray events = new JsonArray();
            events.add(o("time", time(now()), "context", "已签收", "areaName", str(order.getAsJsonObject("address"), "city"), "status", "签收"));
            events.addAll(l.getAsJsonArray("events"));
            l.add("events", events);
            settle(r.user, order);
            return "";
        });
        on("POST api/logistics/detail", r -> {
            JsonObject order = mineById(orders, r, r.need("id"), "订单"), l = order.getAsJsonObject("logistics"), a = order.getAsJsonObject("address");
            if (l == null) throw new Fail("暂无物流信息");
            boolean signed = "4567".contains(str(order, "orderStatus"));
            return o("address", fullAddress(a), "arrivalTime", or(str(order, "finishedTime"), ""),
                    "courierPhone", str(l, "courierPhone"), "data", objs(l.get("events")).stream().map(e -> o("areaCode", "",
                            "areaName", str(e, "areaName"), "context", str(e, "context"), "ftime", str(e, "time"), "status", str(e, "status"), "time", str(e, "time")))
                            .collect(Collectors.toList()), "isCheck", signed ? "1" : "0", "isLoop", "0", "remainTime", "", "state", signed ? "3" : "0",
                    "totalTime", "", "trackingName", str(l, "trackingName"), "trackingNumber", str(l, "trackingNumber"), "trailUrl", "");
        });

        // after-sales and refunds
        on("POST api/order/aftermarket", r -> {
            JsonObject order = order(r);
            if (!"34567".contains(str(order, "orderStatus"))) throw new Fail("该订单暂不能申请售后");
            return o("failReason", str(order, "failReason"), "orderItemVOList", itemVOs(order), "reason", str(order, "reason"),
                    "refundPrice", str(order, "refundPrice"), "refundStatus", or(str(order, "refundStatus"), "0"),
                    "returnTrackingNumber", str(order, "returnTrackingNumber"));
        });
        on("POST api/order/refund", r -> {
            JsonObject order = order(r);
            if (!"34".contains(str(order, "orderStatus")) || !"0".equals(or(str(order, "refundStatus"), "0"))) throw new Fail("该订单不能申请退款");
            JsonArray asked = JsonParser.parseString(r.need("refundOrderList")).getAsJsonArray();
            if (asked.isEmpty()) throw new Fail("请选择需要退货的商品");
            double total = 0;
            for (JsonObject a : objs(asked)) {
                JsonObject item = find(objs(order.get("items")), "orderItemNumber", str(a, "orderNumber"));
                int n = (int) num(a, "number");
                if (item == null || n < 1 || n > num(item, "number")) throw new Fail("退货数量有误");
                item.addProperty("refund", true);
                item.addProperty("editNumber", n);
                item.addProperty("refundPrice", money(num(item, "price") * n));
                total += num(item, "price") * n;
            }
            order.addProperty("reason", r.need("reason"));
            order.addProperty("refundPrice", money(total));
            order.addProperty("refundStatus", "1");
            order.addProperty("statusBeforeRefund", str(order, "orderStatus"));
            order.addProperty("orderStatus", "5");
            order.remove("failReason");
            return null;
        });
        on("POST api/order/insertRefundTakeNumber", r -> {
            JsonObject order = order(r);
            if (!"2".equals(str(order, "refundStatus"))) throw new Fail("当前不能提交退货单号");
            order.addProperty("returnTrackingNumber", r.need("trackingNumber"));
            order.addProperty("refundStatus", "7");
            return null;
        });
        on("POST api/order/resetRefundOrder", r -> {
            JsonObject order = order(r);
            if (!"35".contains(or(str(order, "refundStatus"), "0"))) throw new Fail("当前不能重新申请");
            for (String k : new String[]{"refundStatus", "reason", "refundPrice", "failReason", "returnTrackingNumber"}) order.remove(k);
            order.addProperty("orderStatus", str(order, "statusBeforeRefund"));
            objs(order.get("items")).forEach(i -> { i.remove("refund"); i.remove("editNumber"); i.remove("refundPrice"); });
            return null;
        });

        // commission, earnings, bank cards, withdrawals, family
        on("GET api/user/commissionLog", r -> {
            String role = r.need("role");
            return retailer(r, r.user, bonusLogs(r.uid(), e -> { JsonObject from = find(users, "id", str(e, "fromUserId"));
                return from != null && role.equals("3") == "3".equals(str(from, "role")); }));
        });
        on("GET api/user/commissionLog2", r -> {
            JsonObject from = find(users, "id", r.need("userId"));
            if (from == null) throw new Fail("用户不存在");
            return retailer(r, from, bonusLogs(r.uid(), e -> str(from, "id").equals(str(e, "fromUserId"))));
        });
        on("GET api/user/family", r -> {
            List<JsonObject> family = family(r);
            List<JsonObject> retail = filter(family, u -> !"3".equals(str(u, "role"))), whole = filter(family, u -> "3".equals(str(u, "role")));
            return o("avatar", url(str(r.user, "avatar")), "countRetailer", String.valueOf(retail.size()), "countWholesaler", String.valueOf(whole.size()),
                    "haveWholesaler", !whole.isEmpty(), "nickName", str(r.user, "nickName"), "retailerList", members(r, retail),
                    "role", str(r.user, "role"), "wholesalerList", members(r, whole));
        });
        on("GET api/user/myShare", r -> {
            List<JsonObject> family = family(r);
            long whole = family.stream().filter(u -> "3".equals(str(u, "role"))).count();
            return o("cash", money(withdrawn(r.uid(), 1)), "cashHelp", money(withdrawn(r.uid(), 3)), "commission", money(earned(r.uid(), "01")),
                    "countRetailer", String.valueOf(family.size() - whole), "countWholesaler", String.valueOf(whole), "have", r.user.has("referrerId"),
                    "referralCode", str(r.user, "referralCode"), "referralQr", url("files/referral-qr.png"), "show", !"0".equals(str(r.user, "role")),
                    "usableBonus", money(usable(r.uid(), 2)), "usableCommission", money(usable(r.uid(), 1)), "usableHelp", money(usable(r.uid(), 3)));
        });
        on("POST api/user/myEarnings", r -> {
            int dateType = r.i("dateType", 0), type = r.i("earningsType", 4);
            String from = day(dateType == 3 ? r.need("startDate") : time(now() - new int[]{6, 29, 89}[Math.min(dateType, 2)] * DAY));
            String to = day(dateType == 3 ? r.need("endDate") : time(now()));
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            filter(earnings, e -> r.uid().equals(str(e, "userId")) && (type == 4 || type == (int) num(e, "type"))
                    && day(str(e, "time")).compareTo(from) >= 0 && day(str(e, "time")).compareTo(to) <= 0)
                    .stream().sorted(newest("time"))
                    .forEach(e -> days.computeIfAbsent(str(e, "time").substring(0, 10), d -> new ArrayList<>()).add(e));
            return page(days.entrySet().stream().map(d -> o("date", d.getKey(), "earningsList", d.getValue().stream().map(e -> o("dateTime", str(e, "time"),
                    "earnings", money(num(e, "amount")), "earningsType", String.valueOf((int) num(e, "type")))).collect(Collectors.toList()),
                    "totalEarnings", money(d.getValue().stream().mapToDouble(e -> num(e, "amount")).sum()))).collect(Collectors.toList()), r);
        });
        on("GET api/user/getUserBankList", r -> page(mine(banks, r), r));
        on("GET api/user/getUserBankId", r -> mineById(banks, r, r.need("id"), "银行卡"));
        on("POST api/user/insertUserBank", r -> {
            JsonObject b = o("id", "b" + (++seq), "userId", r.uid(), "createBy", r.uid(), "createTime", time(now()), "deleteTime", "",
                    "remark", "", "searchValue", "", "valid", "1", "version", "0");
            banks.add(bank(r, b));
            return str(b, "id");
        });
        on("PUT api/user/updateUserBank", r -> {
            JsonObject b = bank(r, mineById(banks, r, r.need("id"), "银行卡"));
            b.addProperty("version", String.valueOf((int) num(b, "version") + 1));
            return "";
        });
        on("POST api/user/applyWithdrawal", r -> {
            int type = r.i("type", 1);
            double amount = Double.parseDouble(r.need("number"));
            JsonObject b = mineById(banks, r, r.need("userBankId"), "银行卡");
            if (amount <= 0) throw new Fail("请输入正确的提现金额");
            if (amount > usable(r.uid(), type) + 1e-9) throw new Fail("可提现余额不足");
            String number = str(b, "bankNumber");
            withdrawals.add(0, o("id", "w" + (++seq), "userId", r.uid(), "type", type, "bankName", str(b, "bankName"),
                    "bankNumber", number.substring(Math.max(0, number.length() - 4)), "createTime", time(now()), "failReason", "",
                    "nickName", str(r.user, "nickName"), "number", money(amount), "phone", str(b, "phone"), "status", 1,
                    "trueName", str(b, "name"), "updateTime", time(now())));
            return "";
        });
        on("GET api/user/getUserCashLogList", r -> page(filter(mine(withdrawals, r), w -> r.i("type", 1) == (int) num(w, "type")), r));

        // messages, reports, articles, search keywords
        pub("GET api/message/getList", r -> strings(seed.getAsJsonObject("reportReasons").get(r.need("type"))).stream()
                .map(n -> o("name", n)).collect(Collectors.toList()));
        on("POST api/message/report", r -> {
            reports.add(0, o("id", "rp" + (++seq), "userId", r.uid(), "type", r.need("type"), "name", r.need("name"), "details", r.need("detail"),
                    "headImage", or(r.s("headImage"), ""), "createTime", time(now())));
            return "";
        });
        on("GET api/message/list", r -> {
            if ("2".equals(r.need("type"))) return page(filter(mine(orders, r), x -> !"01".contains(str(x, "orderStatus"))).stream().map(x -> {
                JsonObject a = x.getAsJsonObject("address"), l = x.has("logistics") ? x.getAsJsonObject("logistics") : new JsonObject();
                return o("address", fullAddress(a),
                        "createTime", or(str(x, "finishedTime"), or(str(x, "deliverDate"), or(str(x, "payFinishTime"), str(x, "createTime")))),
                        "nickName", str(a, "nickName"), "orderNumber", str(x, "orderNumber"), "orderStatus", Integer.parseInt(str(x, "orderStatus")),
                        "productImage", url(str(objs(x.get("items")).get(0), "img")), "trackingName", or(str(l, "trackingName"), ""),
                        "trackingNumber", or(str(l, "trackingNumber"), ""));
            }).collect(Collectors.toList()), r);
            return page(concat(notices, mine(reports, r)).stream().sorted(newest("createTime"))
                    .map(m -> message(r, m)).collect(Collectors.toList()), r);
        });
        on("GET api/message/getById", r -> {
            String id = r.need("id");
            JsonObject m = find(concat(notices, mine(reports, r)), "id", id);
            if (m == null) throw new Fail("消息不存在");
            if (!read(r.user, id)) { if (!r.user.has("read")) r.user.add("read", new JsonArray()); r.user.getAsJsonArray("read").add(id); }
            return message(r, m);
        });
        pub("GET api/article/category", r -> idNames(list("articleCategories")));
        pub("POST api/article/list", r -> {
            String cat = r.s("articleCategoryId"), name = r.s("name");
            keyword(r, "1", name);
            return page(filter(articles, a -> (cat == null || cat.isEmpty() || cat.equals(str(a, "categoryId"))) && (name == null || str(a, "title").contains(name)))
                    .stream().map(this::articleItem).collect(Collectors.toList()), r);
        });
        pub("GET api/article/recommend", r -> page(filter(articles, a -> a.get("recommend").getAsBoolean()).stream().map(this::articleItem).collect(Collectors.toList()), r));
        pub("POST api/article/detail", r -> {
            JsonObject a = find(articles, "id", r.need("id"));
            if (a == null) throw new Fail("文章不存在");
            a.addProperty("views", (int) num(a, "views") + 1);
            return o("id", str(a, "id"), "title", str(a, "title"), "content", str(a, "content"), "views", (int) num(a, "views"), "createTime", str(a, "createTime"));
        });
        on("GET api/user/getKeyWordList", r -> {
            String type = String.valueOf(r.i("type", 0));
            return o("hotKeyWord", strings(seed.getAsJsonObject("hotKeywords").get(type)).stream().map(k -> o("keyword", k)).collect(Collectors.toList()),
                    "userKeyWord", strings(keywords(r.user).get(type)).stream().map(k -> o("keyword", k)).collect(Collectors.toList()));
        });
        on("POST api/user/emptyKeyWord", r -> {
            keywords(r.user).remove(String.valueOf(r.i("type", 0)));
            return "";
        });

        // massage devices
        pub("GET api/massage/getButton", r -> or(seed.getAsJsonObject("deviceButtons").get(r.need("facility")), new JsonArray()));
        pub("GET api/massage/getAcupoint", r -> objs(or(seed.getAsJsonObject("acupoints").get(r.need("facility")), new JsonArray())).stream()
                .map(a -> o("img", url(str(a, "img")), "name", str(a, "name"), "description", str(a, "description"), "detail", url(str(a, "detail"))))
                .collect(Collectors.toList()));
        on("POST api/massage/insertUseTime", r -> {
            int facility = r.i("facility", -1);
            if (facility < 0 || facility > 3) throw new Fail("设备类型有误");
            if (!r.user.has("useTime")) r.user.add("useTime", new JsonObject());
            r.user.getAsJsonObject("useTime").addProperty(String.valueOf(facility), r.need("useTime"));
            return "";
        });
        on("GET api/massage/getUseTime", r -> {
            JsonObject t = r.user.has("useTime") ? r.user.getAsJsonObject("useTime") : new JsonObject();
            return o("amx", or(str(t, "3"), ""), "mm", or(str(t, "0"), ""), "tp", or(str(t, "1"), ""), "xm", or(str(t, "2"), ""));
        });

        // shoes: binding, guardians and their rights, locations, history, electronic fences
        on("GET api/shoes/judge", r -> !owned(r).isEmpty() ? 1 : visibleShoes(r).isEmpty() ? 0 : 2);
        on("POST api/shoes/getDeviceList", r -> owned(r).stream().map(s -> o("createTime", str(s, "createTime"), "deviceId", str(s, "deviceId"),
                "id", str(s, "id"), "name", str(s, "name"), "url", url(str(s, "url")), "userId", r.uid())).collect(Collectors.toList()));
        on("GET api/shoes/myShoesList", r -> owned(r).stream().map(s -> o("deviceId", str(s, "deviceId"), "name", str(s, "name"), "url", url(str(s, "url")),
                "userList", filter(guardians(r), g -> "1".equals(or(str(s.getAsJsonObject("rights"), str(g, "id")), (int) num(g, "identity") == 2 ? "1" : "0")))))
                .collect(Collectors.toList()));
        on("GET api/shoes/getUserShoesList", r -> visibleShoes(r).stream().map(s -> {
            List<JsonObject> track = objs(s.get("track"));
            JsonObject last = track.stream().max((a, b) -> str(a, "time").compareTo(str(b, "time"))).orElse(null);
            return o("deviceId", str(s, "deviceId"), "url", url(str(s, "url")), "deviceVoList", last == null ? List.of() : List.of(o("deviceId", str(s, "deviceId"),
                    "electricity", str(s, "electricity"), "latestTime", str(last, "time"), "latitude", str(last, "latitude"), "longitude", str(last, "longitude"))));
        }).collect(Collectors.toList()));
        on("POST api/shoes/insertShoes", r -> {
            JsonObject s = find(shoes, "deviceId", r.need("deviceId"));
            if (s == null) throw new Fail("设备号无效");
            if (s.has("ownerId")) throw new Fail("该设备已被绑定");
            s.addProperty("ownerId", r.uid());
            s.addProperty("name", r.need("name"));
            s.addProperty("url", or(r.s("url"), ""));
            s.addProperty("createTime", time(now()));
            s.add("rights", o(r.uid(), "1"));
            for (JsonObject p : objs(JsonParser.parseString(or(r.s("deviceList"), "[]")))) {
                JsonObject g = find(guardians(r), "phone", str(p, "phone"));
                if (g != null) s.getAsJsonObject("rights").addProperty(str(g, "id"), str(p, "status"));
            }
            return "";
        });
        on("GET api/shoes/custodyList", this::guardians);
        on("POST api/shoes/insertCustody", r -> custodyPerson(r, o("id", "p" + (++seq), "userId", r.uid(), "url", "")));
        on("POST api/shoes/updateCustody", r -> custodyPerson(r, mineById(custody, r, r.need("id"), "监护人")));
        on("POST api/shoes/deleteCustody", r -> {
            JsonObject p = mineById(custody, r, r.need("id"), "监护人");
            custody.remove(p);
            owned(r).forEach(s -> s.getAsJsonObject("rights").remove(str(p, "id")));
            return "";
        });
        on("POST api/shoes/updateCustodyAuth", r -> {
            JsonObject s = ownedShoe(r, r.need("deviceId"));
            if (find(guardians(r), "id", r.need("id")) == null) throw new Fail("监护人不存在");
            s.getAsJsonObject("rights").addProperty(r.s("id"), "1".equals(r.s("status")) ? "1" : "0");
            return "";
        });
        on("GET api/shoes/myPage", this::myPage);
        on("POST api/shoes/updateMyPage", r -> {
            JsonObject p = myPage(r);
            for (String k : new String[]{"name", "url", "phone", "remark"}) if (r.s(k) != null) p.addProperty(k, r.s(k));
            r.user.add("myPage", p);
            return "";
        });
        on("POST api/shoes/getHistoryList", r -> {
            JsonObject s = visibleShoe(r, r.need("deviceId"));
            String day = digits(r.s("day") != null ? r.s("day") : r.need("findTime"));
            return o("url", url(str(s, "url")), "historyList", objs(s.get("track")).stream().filter(p -> digits(str(p, "time")).startsWith(day))
                    .sorted(newest("time")).map(p -> o("createTime", str(p, "time"), "deviceId", str(s, "deviceId"),
                            "id", str(s, "deviceId") + "-" + digits(str(p, "time")), "lastTime", str(p, "time"), "latitude", str(p, "latitude"),
                            "longitude", str(p, "longitude"))).collect(Collectors.toList()));
        });
        on("GET api/shoes/electronicFenceList", r -> visibleShoe(r, r.need("deviceId")).get("fences"));
        on("POST api/shoes/insertFence", r -> {
            JsonObject s = ownedShoe(r, r.need("deviceId")), f = o("id", "f" + (++seq), "deviceId", str(s, "deviceId"), "status", 1);
            for (String k : new String[]{"fenceName", "latitude", "longitude", "range"}) f.addProperty(k, r.need(k));
            f.addProperty("area", or(r.s("area"), ""));
            if (r.s("status") != null) f.addProperty("status", r.i("status", 1));
            s.getAsJsonArray("fences").add(f);
            return str(f, "id");
        });
        on("POST api/shoes/updateFence", r -> {
            String id = r.need("id");
            JsonObject f = owned(r).stream().flatMap(s -> objs(s.get("fences")).stream()).filter(x -> id.equals(str(x, "id"))).findFirst().orElse(null);
            if (f == null) throw new Fail("电子围栏不存在");
            for (String k : new String[]{"fenceName", "area", "latitude", "longitude", "range"}) if (r.s(k) != null) f.addProperty(k, r.s(k));
            if (r.s("status") != null) f.addProperty("status", r.i("status", 1));
            return "";
        });
    }

    // ---------------------------------------------------------------- for tests: the billing service and the merchant

    /** The billing service confirms the payment of an unpaid order. */
    public synchronized void markPaid(String orderNumber) {
        JsonObject order = byNumber(orderNumber, "1");
        order.addProperty("orderStatus", "2");
        order.addProperty("payFinishTime", time(now()));
        objs(order.get("items")).forEach(i -> { JsonObject g = good(str(sku(str(i, "skuId")), "goodId")); g.addProperty("sales", num(g, "sales") + num(i, "number")); });
    }

    /** The merchant ships a paid order with the seed's courier. */
    public synchronized void ship(String orderNumber) {
        JsonObject order = byNumber(orderNumber, "2"), courier = seed.getAsJsonObject("courier");
        order.addProperty("orderStatus", "3");
        order.addProperty("deliverDate", time(now()));
        order.add("logistics", o("trackingName", str(courier, "name"), "courierPhone", str(courier, "phone"),
                "trackingNumber", str(courier, "prefix") + (100_000_000L + random.nextInt(900_000_000)),
                "events", List.of(o("time", time(now()), "context", "快件已揽收", "areaName", str(courier, "origin"), "status", "揽收"))));
    }

    /** The verification code last sent to a phone and not used yet: the text message the user reads. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The merchant reviews a refund application: approved (no failReason), the buyer returns the goods; else it is refused. */
    public synchronized void reviewRefund(String orderNumber, String failReason) {
        JsonObject order = byNumber(orderNumber, "5");
        if (!"1".equals(str(order, "refundStatus"))) throw new IllegalStateException("order " + orderNumber + " has no refund to review");
        order.addProperty("refundStatus", failReason == null ? "2" : "3");
        if (failReason != null) {
            order.addProperty("failReason", failReason);
            order.addProperty("orderStatus", "7");
        }
    }

    // ---------------------------------------------------------------- shared helpers of the handlers

    private String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(u, "id"));
        return token;
    }

    private String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        log("verification code for " + phone + ": " + code);
        return "";
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    private String upload(Req r) {
        String ct = or(r.contentType, "");
        int b = ct.indexOf("boundary=");
        String boundary = b < 0 ? "" : "--" + ct.substring(b + 9).split(";")[0].replace("\"", "").trim(), s = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = b < 0 ? -1 : s.indexOf(boundary), headEnd = start < 0 ? -1 : s.indexOf("\r\n\r\n", start), end = headEnd < 0 ? -1 : s.indexOf("\r\n" + boundary, headEnd);
        if (end < 0) throw new Fail("请选择要上传的文件");
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(s.substring(start, headEnd));
        String name = m.find() ? m.group(1) : "";
        name = "f" + (++seq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(name, java.util.Arrays.copyOfRange(r.raw, headEnd + 4, end));
        return base + "files/" + name;
    }

    /** A file the seed names (images as blank placeholders, pages) or the privacy page, from this class's folder. */
    private static byte[] folderFile(String path) {
        try (InputStream in = ShopServer.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void defaultAddress(Req r, JsonObject a) {
        if (a.get("status").getAsBoolean()) mine(addresses, r).forEach(x -> { if (x != a) x.addProperty("status", false); });
    }

    private JsonObject good(String id) {
        JsonObject g = find(goods, "id", id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private JsonObject sku(String id) {
        JsonObject s = skus.get(id);
        if (s == null) throw new Fail("商品规格不存在");
        return s;
    }

    /** Takes n of an order item's SKU from stock (n < 0) or puts it back. */
    private void addStock(JsonObject item, double n) {
        JsonObject s = sku(str(item, "skuId"));
        s.addProperty("stock", num(s, "stock") + n);
    }

    private static double minPrice(JsonObject g) { return objs(g.get("skus")).stream().mapToDouble(s -> num(s, "price")).min().orElse(0); }

    private JsonObject item(JsonObject sku, int n, String shareUserId) {
        JsonObject g = good(str(sku, "goodId"));
        if (n < 1 || n > num(sku, "stock")) throw new Fail(str(g, "name") + " 库存不足");
        return o("skuId", str(sku, "id"), "spuId", str(g, "id"), "name", str(g, "name"), "img", str(sku, "img"),
                "specifications", String.join(",", strings(sku.get("values"))), "price", money(num(sku, "price")), "number", n, "shareUserId", shareUserId);
    }

    /** An unpaid order of the items, to the address given; its stock is held until it is cancelled. */
    private JsonObject newOrder(Req r, List<JsonObject> items) {
        String addressId = r.s("addressId");
        if (addressId == null || addressId.isEmpty()) throw new Fail("请选择收货地址");
        JsonObject address = address(r, addressId);
        String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + (++seq);
        double product = 0, freight = num(seed, "freight");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            item.addProperty("orderItemNumber", orderNumber + "-" + (i + 1));
            product += num(item, "price") * num(item, "number");
            addStock(item, -num(item, "number"));
        }
        JsonObject order = o("id", "o" + seq, "orderNumber", orderNumber, "userId", r.uid(), "orderStatus", "1", "items", items,
                "address", address, "createTime", time(now()), "freight", money(freight), "productPrice", money(product),
                "payPrice", money(product + freight), "remark", or(r.s("remark"), ""));
        orders.add(0, order);
        return order;
    }

    private JsonObject address(Req r, String id) {
        JsonObject a = mineById(addresses, r, id, "地址").deepCopy();
        a.remove("userId");
        return a;
    }

    private JsonObject order(Req r) {
        JsonObject order = find(mine(orders, r), "orderNumber", r.need("orderNumber"));
        if (order == null) throw new Fail("订单不存在");
        return order;
    }

    private JsonObject byNumber(String orderNumber, String status) {
        JsonObject order = find(orders, "orderNumber", orderNumber);
        if (order == null || !status.equals(str(order, "orderStatus")))
            throw new IllegalStateException("order " + orderNumber + " is not in status " + status);
        return order;
    }

    private JsonObject detail(JsonObject order) {
        JsonObject a = order.getAsJsonObject("address");
        return o("addressVO", a, "createTime", str(order, "createTime"), "deliverDate", str(order, "deliverDate"), "finishedTime", str(order, "finishedTime"),
                "freight", str(order, "freight"), "id", str(order, "id"), "number", String.valueOf(objs(order.get("items")).stream().mapToInt(i -> (int) num(i, "number")).sum()),
                "orderItemVOList", itemVOs(order), "orderNumber", str(order, "orderNumber"), "orderStatus", str(order, "orderStatus"), "payPrice", str(order, "payPrice"),
                "productPrice", str(order, "productPrice"), "remark", str(order, "remark"), "takeDate", str(order, "takeDate"), "payFinishTime", str(order, "payFinishTime"));
    }

    private List<JsonObject> itemVOs(JsonObject order) {
        return objs(order.get("items")).stream().map(i -> o("img", url(str(i, "img")), "name", str(i, "name"), "number", (int) num(i, "number"),
                "price", str(i, "price"), "specifications", str(i, "specifications"), "spuId", str(i, "spuId"), "orderItemNumber", str(i, "orderItemNumber"),
                "refundPrice", str(i, "refundPrice"), "refund", i.has("refund") ? true : null, "isEditNum", false,
                "editNumber", (int) num(i, "editNumber"))).collect(Collectors.toList());
    }

    private String count(Req r, String status) { return String.valueOf(filter(mine(orders, r), x -> status.equals(str(x, "orderStatus"))).size()); }

    /** On receipt: the buyer's referrer earns the goods' bonus as recommendation money, a sharer as share bonus. */
    private void settle(JsonObject buyer, JsonObject order) {
        for (JsonObject i : objs(order.get("items"))) {
            double bonus = num(good(str(i, "spuId")), "bonus") * num(i, "number");
            String referrer = str(buyer, "referrerId"), sharer = str(i, "shareUserId");
            if (referrer != null && bonus > 0) earnings.add(o("userId", referrer, "fromUserId", str(buyer, "id"), "type", 0, "amount", bonus, "time", time(now())));
            if (sharer != null && bonus > 0) earnings.add(o("userId", sharer, "fromUserId", str(buyer, "id"), "type", 2, "amount", bonus, "time", time(now())));
        }
        buyer.addProperty("integral", (int) (num(buyer, "integral") + num(order, "payPrice")));
    }

    private double earned(String uid, String types) {
        return filter(earnings, e -> uid.equals(str(e, "userId")) && types.contains(str(e, "type"))).stream().mapToDouble(e -> num(e, "amount")).sum();
    }

    /** Withdrawn and pending money of a balance (1 commission, 2 share bonus, 3 help fund); failed withdrawals come back. */
    private double withdrawn(String uid, int type) {
        return filter(withdrawals, w -> uid.equals(str(w, "userId")) && type == (int) num(w, "type") && (int) num(w, "status") != 2)
                .stream().mapToDouble(w -> num(w, "number")).sum();
    }

    private double usable(String uid, int type) { return earned(uid, type == 1 ? "01" : String.valueOf(type)) - withdrawn(uid, type); }

    private List<JsonObject> bonusLogs(String uid, Predicate<JsonObject> from) {
        return filter(earnings, e -> uid.equals(str(e, "userId")) && "02".contains(str(e, "type")) && from.test(e)).stream()
                .sorted(newest("time"))
                .map(e -> o("bonus", money(num(e, "amount")), "createTime", str(e, "time"), "type", "0".equals(str(e, "type")) ? "0" : "1"))
                .collect(Collectors.toList());
    }

    private JsonObject retailer(Req r, JsonObject who, List<JsonObject> logs) {
        JsonObject p = page(logs, r);
        return o("avatar", url(str(who, "avatar")), "bonusLogVOList", p.get("rows"), "nickName", str(who, "nickName"), "total", logs.size(),
                "totalCommission", money(logs.stream().mapToDouble(l -> num(l, "bonus")).sum()), "role", str(who, "role"));
    }

    /** The users this user referred. */
    private List<JsonObject> family(Req r) { return filter(users, u -> r.uid().equals(str(u, "referrerId"))); }

    private List<JsonObject> members(Req r, List<JsonObject> family) {
        return family.stream().map(u -> o("avatar", url(str(u, "avatar")), "id", str(u, "id"), "nickName", str(u, "nickName"), "phone", str(u, "phone"),
                "commission", money(filter(earnings, e -> r.uid().equals(str(e, "userId")) && str(u, "id").equals(str(e, "fromUserId")))
                        .stream().mapToDouble(e -> num(e, "amount")).sum()))).collect(Collectors.toList());
    }

    private JsonObject bank(Req r, JsonObject b) {
        for (String k : new String[]{"name", "phone", "bankNumber", "bankName"}) if (r.s(k) != null || !b.has(k)) b.addProperty(k, r.need(k));
        if (!str(b, "bankNumber").replace(" ", "").matches("\\d{12,19}")) throw new Fail("银行卡号有误");
        b.addProperty("updateBy", r.uid());
        b.addProperty("updateTime", time(now()));
        return b;
    }

    private JsonObject message(Req r, JsonObject m) {
        boolean report = m.has("userId");
        return o("createTime", str(m, "createTime"), "details", str(m, "details"), "headImage", or(str(m, "headImage"), ""), "id", str(m, "id"),
                "name", str(m, "name"), "nickName", report ? str(r.user, "nickName") : "", "replyMessage", or(str(m, "replyMessage"), ""),
                "replyTime", or(str(m, "replyTime"), ""), "status", read(r.user, str(m, "id")) ? "1" : "0", "type", report ? str(m, "type") : "0",
                "url", url(str(m, "url")));
    }

    private static boolean read(JsonObject user, String id) {
        return user.has("read") && strings(user.get("read")).contains(id);
    }

    private JsonObject articleItem(JsonObject a) {
        return o("id", str(a, "id"), "title", str(a, "title"), "img", url(str(a, "img")), "views", (int) num(a, "views"), "createTime", str(a, "createTime"));
    }

    private List<JsonObject> banners(String which) {
        return list(which).stream().map(b -> o("img", url(str(b, "img")), "goType", str(b, "goType"), "goalId", str(b, "goalId"),
                "goLink", url(str(b, "goLink")))).collect(Collectors.toList());
    }

    private static JsonObject keywords(JsonObject user) {
        if (!user.has("keywords")) user.add("keywords", new JsonObject());
        return user.getAsJsonObject("keywords");
    }

    /** Keeps a user's search words per kind (0 goods and orders, 1 articles), newest first, ten at most. */
    private static void keyword(Req r, String type, String word) {
        if (r.user == null || word == null || word.trim().isEmpty()) return;
        List<String> words = strings(keywords(r.user).get(type));
        words.remove(word.trim());
        words.add(0, word.trim());
        keywords(r.user).add(type, GSON.toJsonTree(words.subList(0, Math.min(10, words.size()))));
    }

    private List<JsonObject> owned(Req r) { return filter(shoes, s -> r.uid().equals(str(s, "ownerId"))); }

    /** Shoes the user owns, or watches as a guardian that another owner added by this user's phone with the right on. */
    private List<JsonObject> visibleShoes(Req r) {
        return filter(shoes, s -> r.uid().equals(str(s, "ownerId")) || filter(custody, p -> str(p, "userId").equals(str(s, "ownerId"))
                && str(p, "phone").equals(str(r.user, "phone")) && "1".equals(str(s.getAsJsonObject("rights"), str(p, "id")))).size() > 0);
    }

    private JsonObject ownedShoe(Req r, String deviceId) {
        JsonObject s = find(owned(r), "deviceId", deviceId);
        if (s == null) throw new Fail("没有该设备的管理权限");
        return s;
    }

    private JsonObject visibleShoe(Req r, String deviceId) {
        JsonObject s = find(visibleShoes(r), "deviceId", deviceId);
        if (s == null) throw new Fail("没有该设备的查看权限");
        return s;
    }

    /** The user (identity 2, id = user id) and the guardians the user added (identity 1). */
    private List<JsonObject> guardians(Req r) {
        JsonObject me = myPage(r);
        List<JsonObject> list = new ArrayList<>(List.of(o("id", r.uid(), "identity", 2, "name", str(me, "name"), "phone", str(r.user, "phone"), "url", str(me, "url"))));
        mine(custody, r).forEach(p -> list.add(o("id", str(p, "id"), "identity", 1, "name", str(p, "name"), "phone", str(p, "phone"), "url", url(str(p, "url")))));
        return list;
    }

    private String custodyPerson(Req r, JsonObject p) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (phone.equals(str(r.user, "phone")) || filter(mine(custody, r), x -> x != p && phone.equals(str(x, "phone"))).size() > 0) throw new Fail("该监护人已存在");
        p.addProperty("name", r.need("name"));
        p.addProperty("phone", phone);
        if (!custody.contains(p)) custody.add(p);
        for (JsonObject d : objs(JsonParser.parseString(or(r.s("deviceList"), "[]"))))
            ownedShoe(r, str(d, "deviceId")).getAsJsonObject("rights").addProperty(str(p, "id"), "1".equals(str(d, "status")) ? "1" : "0");
        return str(p, "id");
    }

    private JsonObject myPage(Req r) {
        if (r.user.has("myPage")) return r.user.getAsJsonObject("myPage");
        return o("id", "mp" + r.uid(), "name", str(r.user, "nickName"), "phone", str(r.user, "phone"), "remark", "", "url", url(str(r.user, "avatar")), "userId", r.uid());
    }

    // ---------------------------------------------------------------- JSON and small utilities

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static <T> T or(T v, T def) { return v != null ? v : def; }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    /** A day as yyyyMMdd from y-M-d, with or without leading zeros (the app's own range comes as 2024-5-3); a time may follow. */
    static String day(String date) {
        String[] p = date.trim().split("\\D+");
        return String.format(Locale.ROOT, "%04d%02d%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String fullAddress(JsonObject a) { return str(a, "province") + str(a, "city") + str(a, "area") + str(a, "detail"); }

    /** Newest first, by a time field (yyyy-MM-dd HH:mm:ss). */
    static Comparator<JsonObject> newest(String k) { return (a, b) -> str(b, k).compareTo(str(a, k)); }

    static List<JsonObject> objs(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> l.add(x.getAsJsonObject()));
        return l;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        return l;
    }

    private List<JsonObject> list(String key) { return objs(seed.get(key)); }

    private List<String> urls(JsonElement e) { return strings(e).stream().map(this::url).collect(Collectors.toList()); }

    /** Image paths of the seed are files of this server; full URLs (uploads) stay as they are. */
    private String url(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? or(path, "") : base + path; }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) { List<JsonObject> l = new ArrayList<>(a); l.addAll(b); return l; }

    static JsonObject first(List<JsonObject> l, JsonObject def) { return l.isEmpty() ? def : l.get(0); }

    static JsonObject find(List<JsonObject> l, String k, String v) { return first(filter(l, x -> v != null && v.equals(str(x, k))), null); }

    static List<JsonObject> mine(List<JsonObject> l, Req r) { return filter(l, x -> r.uid().equals(str(x, "userId"))); }

    static JsonObject mineById(List<JsonObject> l, Req r, String id, String what) {
        JsonObject x = find(mine(l, r), "id", id);
        if (x == null) throw new Fail(what + "不存在");
        return x;
    }

    static List<JsonObject> idNames(List<JsonObject> l) { return l.stream().map(x -> o("id", str(x, "id"), "name", str(x, "name"))).collect(Collectors.toList()); }

    /** A page of rows as BaseListResult reads it (data.total, data.rows); pageNum/pageSize from the query or body. */
    static JsonObject page(List<?> rows, Req r) {
        int size = Math.max(1, r.i("pageSize", 1000)), from = Math.min(rows.size(), (Math.max(1, r.i("pageNum", 1)) - 1) * size);
        return o("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static boolean idCardOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private long now() { return System.currentTimeMillis(); }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void log(String line) { System.out.println("[shop] " + line); }
}

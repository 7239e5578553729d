// Stand-in for the app's backend (https://api.example/v2 and /txt/v2): in-memory state seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    public static final String PROPERTY = "tongxue.api";
    static final int PAGE = 20;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendServer shared;

    interface Route { JsonObject on(Request p) throws IOException; }

    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    /** Form fields (names trimmed) and file parts of one request. */
    static class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        String base;
        String s(String k) { String v = fields.get(k); return v == null ? "" : v.trim(); }
        String req(String k, String msg) { String v = s(k); if (v.isEmpty() || v.equals("null")) throw new Fail(msg); return v; }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
        double d(String k) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return Double.NaN; } }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private int version, lastNestedId = 1000;
    private HttpServer http;

    /** Starts a fresh server on 127.0.0.1 (port 0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.http.createContext("/", ex -> { try { b.handle(ex); } finally { ex.close(); } });
        b.http.start();
        return b;
    }

    /** One server per JVM, started on a free port, with the URL property set before URLBuilder loads. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) { shared = start(0); System.setProperty(PROPERTY, shared.url()); }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + b.url() + "  (run the app with -D" + PROPERTY + "=" + b.url() + ")");
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); }
    /** The login code last made for a phone number (what the console shows), or null. */
    public synchronized String codeFor(String phone) { return codes.get(phone); }

    BackendServer() throws IOException {
        JsonObject seed = loadSeed();
        version = seed.get("version").getAsInt();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) table(e.getKey()).add(x.getAsJsonObject());
        for (JsonObject a : table("areas")) a.add("areaId", a.get("id"));
        for (JsonObject c : table("categorys")) c.add("categoryId", c.get("id"));
        for (JsonObject s : table("sorts")) s.add("sortId", s.get("id"));
        routesCommon(); routesUser(); routesStore(); routesAppoint(); routesClass(); routesCircle(); routesSearch(); routesOrder();
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        String f = System.getProperty("tongxue.seed", "stubs/backend/seed.json");
        if (in == null) in = Files.newInputStream(new File(f).toPath());
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    // ---------------------------------------------------------------- HTTP
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.startsWith("/files/")) {
            synchronized (this) { out = files.get(path.substring(7)); }
            if (out == null) { status = 404; out = new byte[0]; } else type = "image/jpeg";
        } else if (path.startsWith("/qrcode/")) {
            // an order's consumption code as a QR image; the image service's size suffix (@200h_200w_1e_1c) is ignored
            String no = path.substring(8).replaceFirst("@.*", "");
            synchronized (this) { out = find("orders", "orderNo", no) == null ? new byte[0] : qr("TX" + no); }
            if (out.length == 0) status = 404; else type = "image/png";
        } else {
            String key = path.replaceFirst("^(/txt)?/v2", "");
            Route h = routes.get(key);
            JsonObject r;
            if (h == null) { status = 404; r = obj("code", 1, "msg", "接口不存在: " + key); }
            else {
                Request p = parse(ex);
                synchronized (this) {
                    try {
                        r = h.on(p);
                        if (!r.has("code")) r.addProperty("code", 0);
                        if (!r.has("msg")) r.addProperty("msg", "ok");
                    } catch (Fail f) {
                        r = obj("code", 1, "msg", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        status = 500; r = obj("code", 1, "msg", "服务器错误");
                    }
                }
            }
            out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static byte[] qr(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            return b.toByteArray();
        } catch (WriterException e) { throw new IOException(e); }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request p = new Request();
        p.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        byte[] body = bo.toByteArray();
        if (ex.getRequestURI().getRawQuery() != null) form(p, ex.getRequestURI().getRawQuery());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) multipart(p, body, b.group(1));
        else form(p, new String(body, StandardCharsets.UTF_8));
        return p;
    }

    private static void form(Request p, String s) throws UnsupportedEncodingException {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            p.fields.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8").trim(), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private static void multipart(Request p, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) p.files.computeIfAbsent(n.group(1).trim(), k -> new ArrayList<>()).add(bytes);
            else p.fields.put(n.group(1).trim(), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private String saveFile(Request p, byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        files.put(name, data);
        return p.base + "/files/" + name;
    }

    // ---------------------------------------------------------------- generic data helpers
    private void on(String path, Route h) { routes.put(path, h); }
    private List<JsonObject> table(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static double num(JsonObject o, String k) { try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; } }
    private JsonObject find(String name, String k, String v) { for (JsonObject o : table(name)) if (str(o, k).equals(v)) return o; return null; }
    private JsonObject byId(String table, String id) { return find(table, "id", id); }
    private List<JsonObject> where(String name, Predicate<JsonObject> f) { return table(name).stream().filter(f).collect(Collectors.toList()); }
    private List<JsonObject> by(String table, String k, String v) { return where(table, o -> str(o, k).equals(v)); }
    private JsonObject must(String table, String id, String msg) { JsonObject o = byId(table, id); if (o == null) throw new Fail(msg); return o; }
    private JsonObject insert(String name, JsonObject o) {
        int max = 0;
        for (JsonObject x : table(name)) max = Math.max(max, (int) num(x, "id"));
        o.addProperty("id", max + 1);
        o.addProperty("createdAt", System.currentTimeMillis());
        table(name).add(0, o);
        return o;
    }
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.get(k) != null && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }
    static JsonObject obj(Object... kv) { JsonObject o = new JsonObject(); for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1])); return o; }
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(el(x)); return a; }
        return GSON.toJsonTree(v);
    }
    static boolean none(String v) { return v.isEmpty() || v.equals("0") || v.equals("-1") || v.equals("null"); }
    static boolean eq(Request p, String k, JsonObject o, String f) { String v = p.s(k); return none(v) || v.equals(str(o, f)); }
    static <T> List<JsonObject> map(List<T> l, Function<T, JsonObject> f) { return l.stream().map(f).collect(Collectors.toList()); }

    /** A page of 20 by pageNo (1-based) with pageNo / totalPage / totalRecord beside the list. */
    private static JsonObject page(JsonObject out, String key, List<JsonObject> all, Request p, Function<JsonObject, JsonObject> view) {
        int pageNo = Math.max(1, p.i("pageNo", 1)), total = all.size();
        out.addProperty("pageNo", pageNo);
        out.addProperty("totalPage", (total + PAGE - 1) / PAGE);
        out.addProperty("totalRecord", total);
        out.add(key, el(all.stream().skip((long) (pageNo - 1) * PAGE).limit(PAGE).map(view).collect(Collectors.toList())));
        return out;
    }

    // ---------------------------------------------------------------- distance, filters, views
    static double km(Request p, JsonObject o) {
        double la = p.d("latitude"), lo = p.d("longitude"), la2 = num(o, "latitude"), lo2 = num(o, "longitude");
        if (Double.isNaN(la) || Double.isNaN(lo) || (la == 0 && lo == 0) || o == null) return Double.NaN;
        double r = Math.PI / 180, a = Math.sin((la2 - la) * r / 2), b = Math.sin((lo2 - lo) * r / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(la * r) * Math.cos(la2 * r) * b * b));
    }
    static String dist(double km) { return Double.isNaN(km) ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km); }

    private JsonObject storeOf(JsonObject o) { return byId("stores", str(o, "storeId")); }
    private JsonObject place(JsonObject o) { return o.has("eventLocation") ? o.getAsJsonObject("eventLocation") : o.has("storeName") ? o : storeOf(o); }

    private Set<String> cats(JsonObject o) {
        return new HashSet<>(Arrays.asList((o.has("catIds") ? str(o, "catIds") : str(o, "secondCatId")).split(",")));
    }
    private boolean catOk(Set<String> cats, Request p) {
        String ids = p.s("catIds"), first = p.s("firstCategoryId"), second = p.s("secondCategoryId");
        if (!none(ids) && Collections.disjoint(cats, Arrays.asList(ids.split(",")))) return false;
        if (!none(second) && !cats.contains(second)) return false;
        // the first level is a category group (its catIds) or a parent category
        List<String> group = Arrays.asList(str(byId("catGroups", first), "catIds").split(","));
        return none(first) || cats.stream().anyMatch(c -> c.equals(first) || group.contains(c) || str(byId("categorys", c), "parentId").equals(first));
    }
    /** ageGroup is an AgeGroup id, or a child's age + 6 (the list screens), or a plain age (home). */
    private boolean ageOk(JsonObject o, String group, boolean plainAge) {
        if (none(group)) return true;
        JsonObject g = plainAge ? null : byId("ageGroups", group);
        double lo, hi;
        try {
            lo = g != null ? num(g, "ageStart") : Integer.parseInt(group) - (plainAge ? 0 : 6);
            hi = g != null ? num(g, "ageEnd") : lo;
        } catch (NumberFormatException e) { return true; }
        return num(o, "ageStart") <= hi && num(o, "ageEnd") >= lo;
    }
    private boolean placeOk(JsonObject s, Request p) { return placeOk(s, p, 1); }
    /** distance in km, or in the unit its caller sends (unit 0.001: metres, as Home's 5 km map list). */
    private boolean placeOk(JsonObject s, Request p, double unit) {
        if (s == null || !eq(p, "cityId", s, "cityId") || !eq(p, "districtId", s, "districtId") || !eq(p, "neighbourhoodId", s, "neighbourhoodId")) return false;
        Matcher m = Pattern.compile("[0-9.]+").matcher(p.s("distance"));
        double k = km(p, s);
        return !m.find() || Double.isNaN(k) || k <= Double.parseDouble(m.group()) * unit;
    }
    private List<JsonObject> sorted(List<JsonObject> l, Request p) {
        int sort = p.i("sortId", 1);
        Comparator<JsonObject> c = sort == 2 ? Comparator.comparingDouble(o -> -num(storeOrSelf(o), "totalRating"))
                : sort == 3 ? Comparator.comparingDouble(o -> -num(storeOrSelf(o), "appointCount"))
                : Comparator.comparingDouble(o -> { double k = km(p, place(o)); return Double.isNaN(k) ? Double.MAX_VALUE : k; });
        l.sort(c);
        return l;
    }
    private JsonObject storeOrSelf(JsonObject o) { return o.has("storeName") ? o : storeOf(o); }

    private JsonObject storeView(JsonObject s, Request p) {
        JsonObject o = s.deepCopy();
        o.addProperty("dist", dist(km(p, s)));
        o.addProperty("vip", "3".equals(str(s, "level")));
        o.addProperty("isVip", "3".equals(str(s, "level")));
        return o;
    }
    private JsonObject courseView(JsonObject c, Request p) {
        JsonObject o = c.deepCopy(), s = storeOf(c);
        o.add("store", storeView(s, p));
        o.addProperty("storeName", str(s, "storeName"));
        o.addProperty("districtName", str(s, "districtName"));
        o.addProperty("dist", dist(km(p, s)));
        return o;
    }
    private JsonObject eventView(JsonObject e, Request p) {
        JsonObject o = e.deepCopy();
        o.addProperty("dist", dist(km(p, place(e))));
        o.addProperty("storeName", str(storeOf(e), "storeName"));
        return o;
    }
    private JsonObject strategyView(JsonObject s, JsonObject u) {
        JsonObject o = s.deepCopy();
        boolean c = u != null && collected(u, "4", str(s, "id")) != null;
        o.addProperty("collect", c);
        o.addProperty("isCollect", c);
        return o;
    }
    private JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        String id = str(u, "id");
        o.addProperty("appointCount", by("appoints", "userId", id).size());
        o.addProperty("collectCount", by("collects", "userId", id).size());
        o.addProperty("eventCount", by("eventAppoints", "userId", id).size());
        for (JsonObject c : list(o, "childs")) c.addProperty("childAge", "" + age(str(c, "birthday")));
        return o;
    }
    static int age(String birthday) {
        try {
            Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            int y = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            return Math.max(0, now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? y - 1 : y);
        } catch (Exception e) { return 0; }
    }
    private JsonObject person(String userId) {
        JsonObject u = byId("users", userId);
        return obj("userId", userId, "nickname", str(u, "nickname"), "avatar", str(u, "avatar"));
    }

    private JsonObject user(Request p) {
        JsonObject u = p.s("userId").isEmpty() ? find("users", "username", p.s("username")) : byId("users", p.s("userId"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }
    private JsonObject optUser(Request p) { return byId("users", p.s("userId")); }
    static String phone(String s) {
        if (!s.matches("1\\d{10}")) throw new Fail(s.isEmpty() ? "请输入手机号" : "请输入正确的手机号");
        return s;
    }
    private void checkCode(Request p, String phone) {
        String c = p.req("authCode", "请输入验证码");
        if (!c.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }
    private int nextNestedId() { return ++lastNestedId; }
    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    // ---------------------------------------------------------------- common
    private void routesCommon() {
        on("/common/init.json", p -> obj("version", version, "timestamp", System.currentTimeMillis(),
                "citys", by("areas", "level", "1"), "catGroups", table("catGroups"), "categorys", table("categorys"),
                "ageGroups", table("ageGroups"), "sorts", table("sorts"), "eventCategorys", table("eventCategorys"), "storecats", table("storecats")));
        on("/common/registDevice.json", p -> {
            JsonObject d = find("devices", "openimUserid", p.s("openimUserid"));
            if (d == null) {
                d = insert("devices", obj());
                d.addProperty("openimUserid", "device" + str(d, "id"));
                d.addProperty("openimPassword", UUID.randomUUID().toString().substring(0, 8));
            }
            return obj("device", obj("openimUserid", str(d, "openimUserid"), "openimPassword", str(d, "openimPassword")));
        });
        on("/common/findRegions.json", p -> {
            String city = p.req("cityId", "请选择城市");
            return obj("regions", where("areas", a -> str(a, "cityId").equals(city) && num(a, "level") > 1));
        });
        on("/common/home.json", p -> {
            List<JsonObject> l = sorted(where("stores", s -> eq(p, "cityId", s, "cityId") && ageOk(s, p.s("ageGroup"), true)), p);
            return obj("banners", where("banners", b -> eq(p, "cityId", b, "cityId")), "storeCount", l.size(),
                    "stores", map(l.subList(0, Math.min(10, l.size())), s -> storeView(s, p)));
        });
    }

    // ---------------------------------------------------------------- user
    private static final Map<String, String> COLLECT = new HashMap<>();
    static { COLLECT.put("1", "stores"); COLLECT.put("2", "courses"); COLLECT.put("4", "strategys"); COLLECT.put("5", "events"); }

    private JsonObject collected(JsonObject u, String type, String id) {
        for (JsonObject c : table("collects")) if (str(c, "userId").equals(str(u, "id")) && str(c, "collectType").equals(type) && str(c, "collectId").equals(id)) return c;
        return null;
    }
    private boolean collected(Request p, String type, String id) { JsonObject u = optUser(p); return u != null && collected(u, type, id) != null; }

    private void routesUser() {
        Route sendCode = p -> {
            String ph = phone(p.s("username"));
            String c = String.format("%04d", rnd.nextInt(10000));
            codes.put(ph, c);
            System.out.println("[backend] login code for " + ph + ": " + c);
            return obj();
        };
        on("/user/getAuthCode.json", sendCode);
        on("/user/getVoiceAuthCode.json", sendCode);
        on("/user/quickLogin.json", p -> {
            String ph = phone(p.s("username"));
            checkCode(p, ph);
            JsonObject u = find("users", "username", ph);
            if (u == null) u = insert("users", obj("username", ph, "nickname", "用户" + ph.substring(7), "avatar", "", "openimUserid", "tx" + ph,
                    "openimPassword", Long.toHexString(rnd.nextLong()), "childs", new JsonArray(), "addresses", new JsonArray()));
            return obj("user", userView(u));
        });
        on("/user/getUserInfo.json", p -> obj("user", userView(user(p))));
        on("/user/updateUsername.json", p -> {
            JsonObject u = byId("users", p.s("userId"));
            if (u == null) throw new Fail("请先登录");
            String ph = phone(p.s("username"));
            JsonObject other = find("users", "username", ph);
            if (other != null && other != u) throw new Fail("该手机号已被其他账号绑定");
            checkCode(p, ph);
            u.addProperty("username", ph);
            return obj();
        });
        on("/user/updateNickname.json", p -> { JsonObject u = user(p); u.addProperty("nickname", p.req("nickname", "昵称不能为空")); return obj(); });
        on("/user/updateChildInfo.json", p -> {
            JsonObject u = user(p), c = null;
            for (JsonObject x : list(u, "childs")) if (str(x, "id").equals(p.s("childId"))) c = x;
            if (c == null && !p.s("childId").isEmpty()) throw new Fail("宝宝信息不存在");
            if (c == null) { c = obj("id", nextNestedId()); u.getAsJsonArray("childs").add(c); }
            c.addProperty("name", p.req("childName", "请填写宝宝姓名"));
            c.addProperty("birthday", p.req("birthday", "请选择宝宝生日"));
            c.addProperty("gender", p.s("gender"));
            c.addProperty("childAge", "" + age(str(c, "birthday")));
            return obj("child", c);
        });
        on("/user/updateAvatar.json", p -> {
            JsonObject u = user(p);
            List<byte[]> f = p.files.get("headImgFile");
            if (f == null || f.isEmpty()) throw new Fail("请选择头像");
            u.addProperty("avatar", saveFile(p, f.get(0)));
            return obj("avatar", str(u, "avatar"));
        });
        on("/user/saveAddress2.json", p -> {
            JsonObject u = user(p), a = null;
            for (JsonObject x : list(u, "addresses")) if (str(x, "id").equals(p.s("addressId"))) a = x;
            if (a == null && !p.s("addressId").isEmpty()) throw new Fail("地址不存在");
            String detail = p.req("detailAddress", "请填写详细地址");
            if (a == null) { a = obj("id", nextNestedId()); u.getAsJsonArray("addresses").add(a); }
            JsonObject city = where("areas", c -> num(c, "level") == 1 && !p.s("city").isEmpty() && p.s("city").startsWith(str(c, "name"))).stream().findFirst().orElse(null);
            for (String[] k : new String[][]{{"cityName", "city"}, {"city", "city"}, {"districtName", "district"}, {"district", "district"},
                    {"roadname", "roadname"}, {"title", "title"}, {"latitude", "latitude"}, {"longitude", "longitude"}}) a.addProperty(k[0], p.s(k[1]));
            a.addProperty("detailAddress", detail);
            a.addProperty("cityId", city == null ? 0 : (int) num(city, "id"));
            return obj("address", a);
        });
        on("/user/deleteAddress.json", p -> {
            JsonArray l = user(p).getAsJsonArray("addresses");
            for (int i = 0; i < l.size(); i++) if (str(l.get(i).getAsJsonObject(), "id").equals(p.s("addressId"))) { l.remove(i); return obj(); }
            throw new Fail("地址不存在");
        });
        on("/user/collect.json", p -> {
            JsonObject u = user(p);
            String type = p.s("collectType"), id = p.s("collectId");
            if (!COLLECT.containsKey(type) || byId(COLLECT.get(type), id) == null) throw new Fail("收藏的内容不存在");
            if (collected(u, type, id) != null) throw new Fail("已经收藏过了");
            insert("collects", obj("userId", str(u, "id"), "collectType", type, "collectId", id));
            return obj();
        });
        on("/user/cancelCollect.json", p -> {
            JsonObject c = collected(user(p), p.s("collectType"), p.s("collectId"));
            if (c == null) throw new Fail("尚未收藏");
            table("collects").remove(c);
            return obj();
        });
        on("/user/myCollect.json", p -> {
            JsonObject u = user(p);
            String type = p.s("collectType"), uid = str(u, "id");
            if (!COLLECT.containsKey(type)) throw new Fail("收藏类型错误");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : by("collects", "userId", uid)) {
                JsonObject x = str(c, "collectType").equals(type) ? byId(COLLECT.get(type), str(c, "collectId")) : null;
                if (x != null) rows.add(x);
            }
            Function<JsonObject, JsonObject> view = type.equals("1") ? s -> storeView(s, p) : type.equals("2") ? c -> courseView(c, p)
                    : type.equals("4") ? s -> strategyView(s, u) : e -> eventView(e, p);
            JsonObject out = obj();
            for (Map.Entry<String, String> e : COLLECT.entrySet())
                out.addProperty(e.getValue().replaceAll("s$", "") + "Count", "" + where("collects", c -> str(c, "userId").equals(uid) && str(c, "collectType").equals(e.getKey())).size());
            return page(out, COLLECT.get(type), rows, p, view);
        });
        on("/user/listCalllog.json", p -> obj("calllogs", by("calllogs", "caller", p.req("username", "请先登录"))));
        on("/user/listOpenimprofile.json", p -> {
            JsonObject u = user(p);
            return obj("users", map(by("relations", "userId", str(u, "id")), r -> entView(byId("entUsers", str(r, "entUserId")))));
        });
        on("/user/deleteOpenimRelation.json", p -> {
            JsonObject u = user(p);
            List<JsonObject> r = where("relations", x -> str(x, "userId").equals(str(u, "id")) && str(x, "entUserId").equals(p.s("entUserId")));
            if (r.isEmpty()) throw new Fail("联系人不存在");
            table("relations").removeAll(r);
            return obj();
        });
        Route relate = p -> {
            JsonObject ent = find("entUsers", "openimUserid", p.req("entOpenimUserid", "联系人不存在"));
            JsonObject u = find("users", "openimUserid", p.req("openimUserid", "请先登录"));
            if (ent == null) throw new Fail("联系人不存在");
            if (u == null) throw new Fail("请先登录");
            if (where("relations", x -> str(x, "userId").equals(str(u, "id")) && str(x, "entUserId").equals(str(ent, "id"))).isEmpty())
                table("relations").add(obj("userId", str(u, "id"), "entUserId", str(ent, "id")));
            return entView(ent);
        };
        on("/user/createOpenimRelation2.json", relate);
        on("/user/createOpenimRelation.json", relate);
        on("/growthrecord/list.json", p -> page(obj(), "growthrecords", by("growthrecords", "userId", str(user(p), "id")), p, g -> g));
        on("/growthrecord/publish.json", p -> {
            JsonObject u = user(p), g;
            if (none(p.s("growthId"))) g = insert("growthrecords", obj("userId", str(u, "id"), "h5url", "", "mediaList", new JsonArray()));
            else if ((g = byId("growthrecords", p.s("growthId"))) == null || !str(g, "userId").equals(str(u, "id"))) throw new Fail("成长记录不存在");
            String content = p.s("content").equals("null") ? "" : p.s("content");
            if (content.isEmpty() && p.s("imageUrls").isEmpty() && p.s("videoUrl").isEmpty()) throw new Fail("请填写内容或添加照片");
            g.addProperty("recordType", p.i("recordType", 3));
            g.addProperty("recordTime", p.s("recordTime"));
            g.addProperty("content", content);
            for (String url : urls(p.s("imageUrls"))) g.getAsJsonArray("mediaList").add(obj("id", "" + nextNestedId(), "growthId", str(g, "id"), "image", url, "video", ""));
            if (!p.s("videoUrl").isEmpty() && !p.s("videoUrl").equals("null"))
                g.getAsJsonArray("mediaList").add(obj("id", "" + nextNestedId(), "growthId", str(g, "id"), "image", p.s("videoScreenUrl"), "video", p.s("videoUrl")));
            return obj("growthrecord", g);
        });
        on("/growthrecord/delete.json", p -> { table("growthrecords").remove(ownGrowth(p)); return obj(); });
        on("/growthrecord/deleteMedia.json", p -> {
            JsonArray media = ownGrowth(p).getAsJsonArray("mediaList");
            List<String> ids = Arrays.asList(p.req("mediaIds", "请选择要删除的照片").split(","));
            for (int i = media.size() - 1; i >= 0; i--) if (ids.contains(str(media.get(i).getAsJsonObject(), "id"))) media.remove(i);
            return obj();
        });
    }

    private JsonObject ownGrowth(Request p) {
        JsonObject u = user(p), g = byId("growthrecords", p.s("growthId"));
        if (g == null || !str(g, "userId").equals(str(u, "id"))) throw new Fail("成长记录不存在");
        return g;
    }
    static List<String> urls(String s) {
        List<String> l = new ArrayList<>();
        if (s.isEmpty() || s.equals("null")) return l;
        try { for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) l.add(e.getAsString()); }
        catch (RuntimeException e) { for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim()); }
        return l;
    }
    private static JsonObject entView(JsonObject e) {
        return obj("entUserId", str(e, "id"), "nickname", str(e, "nickname"), "avatar", str(e, "avatar"),
                "openimUserid", str(e, "openimUserid"), "username", str(e, "username"), "pinyin", str(e, "pinyin"), "realname", str(e, "realname"));
    }

    // ---------------------------------------------------------------- stores, courses, events, comments
    private JsonObject counts(JsonObject out, Request p) {
        out.addProperty("storeCount", "" + where("stores", s -> eq(p, "cityId", s, "cityId")).size());
        out.addProperty("courseCount", "" + where("courses", c -> eq(p, "cityId", storeOf(c), "cityId")).size());
        out.addProperty("eventCount", "" + where("events", e -> eq(p, "cityId", e, "cityId")).size());
        out.addProperty("strategyCount", "" + table("strategys").size());
        return out;
    }
    private JsonObject commentView(JsonObject c) {
        JsonObject o = c.deepCopy(), u = byId("users", str(c, "userId"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        return o;
    }

    private void routesStore() {
        on("/store/list.json", p -> page(counts(obj(), p), "stores",
                sorted(where("stores", s -> placeOk(s, p) && catOk(cats(s), p) && ageOk(s, p.s("ageGroup"), false)), p), p, s -> storeView(s, p)));
        on("/store/maplist.json", p -> {
            List<JsonObject> l = sorted(where("stores", s -> placeOk(s, p, 0.001) && catOk(cats(s), p) && ageOk(s, p.s("ageGroup"), false)), p);
            return obj("totalRecord", l.size(), "pageNo", 1, "totalPage", 1, "stores", map(l, s -> storeView(s, p)));
        });
        on("/store/openSearch.json", p -> {
            String kw = p.s("keyword").toLowerCase();
            List<JsonObject> l = sorted(where("stores", s -> eq(p, "cityId", s, "cityId") && (kw.isEmpty()
                    || (str(s, "storeName") + str(s, "catnames") + str(s, "address") + str(s, "neighbourhoodName") + str(s, "brief")).toLowerCase().contains(kw))), p);
            return searchAnswer(l, p);
        });
        on("/store/detail.json", p -> {
            JsonObject s = must("stores", p.s("storeId"), "门店不存在");
            String id = str(s, "id");
            List<JsonObject> cm = by("comments", "storeId", id);
            return obj("store", storeView(s, p), "totalCourse", by("courses", "storeId", id).size(), "totalEvent", by("events", "storeId", id).size(),
                    "totalScore", num(s, "totalRating"), "totalComment", cm.size(), "isCollect", collected(p, "1", id),
                    "images", list(s, "images"), "courses", map(by("courses", "storeId", id), c -> courseView(c, p)),
                    "enterpriseUsers", entUsers(s),
                    "coupons", by("coupons", "storeId", id), "comment", cm.isEmpty() ? null : commentView(cm.get(0)),
                    "events", map(by("events", "storeId", id), e -> eventView(e, p)));
        });
        on("/store/showCoupons.json", p -> obj("coupons", by("coupons", "storeId", p.s("storeId"))));
        on("/coupon/list.json", p -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            return obj("coupons", where("coupons", c -> str(c, "storeId").equals(p.s("storeId")) && (str(c, "endTime").isEmpty() || str(c, "endTime").compareTo(today) >= 0)));
        });
        on("/comment/getComment.json", p -> {
            JsonObject c = ownComment(p.s("storeId"), p.s("userId"));
            return obj("comment", c == null ? null : commentView(c));
        });
        on("/comment/add.json", p -> {
            JsonObject u = user(p), s = must("stores", p.s("storeId"), "门店不存在");
            int rating = p.i("totalRating", 0);
            if (rating < 1 || rating > 5) throw new Fail("请为门店打分");
            String content = p.req("content", "请填写评价内容");
            JsonObject c = ownComment(str(s, "id"), str(u, "id"));
            if (c == null) c = insert("comments", obj("storeId", str(s, "id"), "userId", str(u, "id"), "images", new JsonArray()));
            c.addProperty("totalRating", rating);
            c.addProperty("content", content);
            c.addProperty("price", p.s("price"));
            for (byte[] f : p.files.getOrDefault("imgFiles", new ArrayList<>())) {
                String url = saveFile(p, f);
                c.getAsJsonArray("images").add(obj("id", nextNestedId(), "imgUrl", url, "storeImage", url));
            }
            double sum = 0;
            List<JsonObject> all = by("comments", "storeId", str(s, "id"));
            for (JsonObject x : all) sum += num(x, "totalRating");
            s.addProperty("totalRating", Math.round(sum / all.size() * 10) / 10.0);
            return obj("comment", commentView(c));
        });
        on("/comment/deleteImage.json", p -> {
            for (JsonObject c : table("comments")) {
                JsonArray l = c.getAsJsonArray("images");
                for (int i = 0; i < l.size(); i++) if (str(l.get(i).getAsJsonObject(), "id").equals(p.s("imgId"))) { l.remove(i); return obj(); }
            }
            throw new Fail("图片不存在");
        });
        on("/comment/list.json", p -> page(obj(), "comments", by("comments", "storeId", p.s("storeId")), p, this::commentView));
        on("/course/list.json", p -> page(counts(obj(), p), "courses", by("courses", "storeId", p.s("storeId")), p, c -> courseView(c, p)));
        on("/course/nearby.json", p -> page(counts(obj(), p), "courses",
                sorted(where("courses", c -> placeOk(storeOf(c), p) && catOk(cats(c), p) && ageOk(c, p.s("ageGroup"), false)), p), p, c -> courseView(c, p)));
        on("/course/detail.json", p -> {
            JsonObject c = must("courses", p.s("courseId"), "课程不存在");
            return obj("course", courseView(c, p), "isCollect", collected(p, "2", str(c, "id")));
        });
        on("/event/list.json", p -> page(counts(obj(), p), "events", by("events", "storeId", p.s("storeId")), p, e -> eventView(e, p)));
        on("/event/detail.json", p -> {
            JsonObject e = must("events", p.s("eventId"), "活动不存在");
            boolean applied = !where("eventAppoints", a -> str(a, "eventId").equals(str(e, "id")) && str(a, "userId").equals(p.s("userId"))).isEmpty();
            return obj("event", eventView(e, p), "isApply", applied, "isCollect", collected(p, "5", str(e, "id")), "pageNo", 1, "totalPage", 1, "totalRecord", 1);
        });
    }

    /** The stores l as an open-search answer (status, result.items[].fields), paged. */
    private JsonObject searchAnswer(List<JsonObject> l, Request p) {
        JsonObject res = page(obj("searchtime", 0.01, "viewtotal", l.size(), "facet", new JsonArray()), "items", l, p, s -> {
            double k = km(p, s);
            JsonObject f = obj("id", str(s, "id"), "store_name", str(s, "storeName"), "cover_url", str(s, "coverUrl"), "appoint_count", str(s, "appointCount"),
                    "agegroups", str(s, "ageGroupNames"), "catnames", str(s, "catnames").replace(',', '\t'), "district_name", str(s, "districtName"),
                    "address", str(s, "address"), "latitude", str(s, "latitude"), "longitude", str(s, "longitude"), "city_id", str(s, "cityId"),
                    "district_id", str(s, "districtId"), "neighbourhood_id", str(s, "neighbourhoodId"), "neighbourhood_name", str(s, "neighbourhoodName"),
                    "phone", str(s, "phone"), "total_rating", str(s, "totalRating"), "level", str(s, "level"), "cats", str(s, "catIds"), "couponcats", str(s, "couponcats"));
            double d = Double.isNaN(k) ? 0 : k;
            return obj("fields", f, "variableValue", obj("extinfo", Collections.singletonList(d)), "sortExprValues", Collections.singletonList("" + d));
        });
        res.addProperty("total", l.size());
        res.addProperty("num", res.getAsJsonArray("items").size());
        return obj("status", "OK", "request_id", UUID.randomUUID().toString(), "tracer", "", "errors", new JsonArray(), "result", res);
    }

    private List<JsonObject> entUsers(JsonObject s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : s.getAsJsonArray("entUserIds")) { JsonObject e = byId("entUsers", id.getAsString()); if (e != null) l.add(e); }
        return l;
    }
    private JsonObject ownComment(String storeId, String userId) {
        for (JsonObject c : table("comments")) if (str(c, "storeId").equals(storeId) && str(c, "userId").equals(userId) && !userId.isEmpty()) return c;
        return null;
    }

    // ---------------------------------------------------------------- course and event search (OpenSearch shape, as /store/openSearch.json)
    /** A page of hits under result.items, each {fields, variableValue.extinfo = [km]}. */
    private JsonObject openSearch(List<JsonObject> l, Request p, Function<JsonObject, JsonObject> fields) {
        JsonObject res = page(obj("searchtime", 0.01, "viewtotal", l.size()), "items", l, p, o -> {
            double k = km(p, place(o));
            return obj("fields", fields.apply(o), "variableValue", obj("extinfo", Collections.singletonList(Double.isNaN(k) ? 0 : k)));
        });
        res.addProperty("total", l.size());
        res.addProperty("num", res.getAsJsonArray("items").size());
        return obj("status", "OK", "result", res);
    }
    private static boolean has(String kw, JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) b.append(str(o, k)).append('\t');
        return kw.isEmpty() || b.toString().toLowerCase().contains(kw.toLowerCase());
    }
    /** Up to 10 distinct names (of the given field) of the rows that match the keyword. */
    private JsonObject suggest(String table, String kw, String name, String... keys) {
        if (kw.isEmpty()) return obj("result", new JsonArray());
        return obj("result", where(table, o -> has(kw, o, keys)).stream().map(o -> str(o, name)).distinct().limit(10).collect(Collectors.toList()));
    }
    private JsonObject courseFields(JsonObject c) {
        JsonObject s = storeOf(c);
        return obj("id", (long) num(c, "id"), "course_name", str(c, "courseName"), "cover_url", str(c, "coverUrl"), "price", str(c, "price"),
                "original_price", str(c, "originalPrice"), "age_show_name", str(c, "ageShowName"), "neighbourhood_name", str(s, "neighbourhoodName"),
                "second_cat_name", str(c, "secondCatName"));
    }
    private JsonObject eventFields(JsonObject e) {
        JsonObject loc = e.getAsJsonObject("eventLocation");
        return obj("id", (long) num(e, "id"), "title", str(e, "title"), "cover_url", str(e, "coverUrl"), "location_name", loc == null ? str(storeOf(e), "storeName") : str(loc, "name"),
                "catname", str(e, "catname"), "age_start", str(e, "ageStart"), "age_end", str(e, "ageEnd"), "is_charge", (int) num(e, "isCharge"),
                "price", str(e, "price"), "price_desc", str(e, "priceDesc"));
    }

    private void routesSearch() {
        on("/course/openSearch.json", p -> openSearch(sorted(where("courses", c -> eq(p, "cityId", storeOf(c), "cityId")
                && (has(p.s("keyword"), c, "courseName", "secondCatName") || has(p.s("keyword"), storeOf(c), "storeName"))), p), p, this::courseFields));
        on("/course/searchKeyword.json", p -> suggest("courses", p.s("keyword"), "courseName", "courseName", "secondCatName"));
        on("/event/openSearch.json", p -> openSearch(sorted(where("events", e -> eq(p, "cityId", e, "cityId")
                && has(p.s("keyword"), e, "title", "catname")), p), p, this::eventFields));
        on("/event/searchKeyword.json", p -> suggest("events", p.s("keyword"), "title", "title", "catname"));
        on("/event/nearby.json", p -> openSearch(sorted(where("events", e -> eq(p, "cityId", e, "cityId") && placeOk(storeOf(e), p)
                && eq(p, "firstCategoryId", e, "catId") && ageOk(e, p.s("ageGroup"), false)), p), p, this::eventFields));
    }

    // ---------------------------------------------------------------- orders and payment (status 1 unpaid deposit, 2 deposit paid, 3 paid, 4 closed, 5 cancelled, 6 refunding, 7 refunded, 8 unpaid)
    static final long ORDER_VALID_SECONDS = 30 * 60;
    static String money(double v) { return String.valueOf(Math.round(v * 100) / 100.0); }
    private String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()); }
    private List<JsonObject> validRedpackets(String uid) {
        return where("redpackets", r -> str(r, "userId").equals(uid) && !"true".equals(str(r, "used")) && str(r, "endTime").compareTo(today()) >= 0);
    }
    /** An unpaid order closes when its time runs out; validTime is the seconds left. */
    private JsonObject orderView(JsonObject o) {
        long left = ORDER_VALID_SECONDS - (System.currentTimeMillis() - (long) num(o, "createdAt")) / 1000;
        if ((num(o, "status") == 1 || num(o, "status") == 8) && left <= 0) { o.addProperty("status", 4); release(o); }
        JsonObject v = o.deepCopy();
        v.addProperty("validTime", Math.max(0, left));
        return v;
    }
    private JsonObject order(Request p) {
        JsonObject o = find("orders", "orderNo", p.req("orderNo", "订单不存在"));
        if (o == null || (!p.s("userId").isEmpty() && !str(o, "userId").equals(p.s("userId")))) throw new Fail("订单不存在");
        return o;
    }
    /** Gives back what an order held: its red packet and its event places. */
    private void release(JsonObject o) {
        JsonObject r = byId("redpackets", str(o, "redpacketId"));
        if (r != null) r.addProperty("used", false);
        JsonObject s = byId("eventStocks", str(o, "priceId"));
        if (s != null && num(o, "orderType") == 3) s.addProperty("stock", (int) num(s, "stock") + (int) num(o, "quantity"));
    }
    private JsonObject newOrder(JsonObject u, int type, String name, JsonObject store, double amount, double privilege, double earnest, int status) {
        JsonObject o = insert("orders", obj("userId", str(u, "id"), "orderType", type, "orderName", name, "storeName", str(store, "storeName"),
                "storeId", (int) num(store, "id"), "coverUrl", str(store, "coverUrl"), "quantity", 1, "status", status, "refundStatus", 0, "ticketStatus", 0));
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%04d", (int) num(o, "id")));
        o.addProperty("qrcode", url() + "/qrcode/" + str(o, "orderNo"));
        o.addProperty("amount", money(amount));
        o.addProperty("privilege", money(privilege));
        o.addProperty("actualAmount", money(amount - privilege));
        o.addProperty("earnest", money(earnest));
        o.addProperty("spare", money(amount - privilege - earnest));
        return o;
    }
    /** The price of a course: its price tier (grade, price, deposit, discount) or the course's own price. */
    private JsonObject coursePrice(Request p, JsonObject c) {
        if (none(p.s("coursePriceId"))) return obj("price", num(c, "price"), "earnest", 0, "privilege", 0, "grade", "", "privilegeText", "");
        JsonObject tier = byId("coursePrices", p.s("coursePriceId"));
        if (tier == null || !str(tier, "courseId").equals(str(c, "id"))) throw new Fail("课程价格不存在");
        return tier;
    }
    private double due(JsonObject o) {
        int s = (int) num(o, "status");
        if (s == 1) return num(o, "earnest");
        if (s == 2) return num(o, "spare");
        if (s == 8) return num(o, "actualAmount");
        throw new Fail(s == 4 ? "订单已关闭" : "订单无需支付");
    }

    private void routesOrder() {
        on("/order/preOrder.json", p -> {
            JsonObject u = user(p), c = must("courses", p.s("courseId"), "课程不存在"), tier = coursePrice(p, c);
            double price = num(tier, "price"), privilege = num(tier, "privilege"), earnest = num(tier, "earnest");
            return obj("courseName", str(c, "courseName"), "storeName", str(storeOf(c), "storeName"), "grade", str(tier, "grade"), "price", money(price),
                    "amount", money(price), "earnest", money(earnest), "privilege", money(privilege), "privilegeText", str(tier, "privilegeText"),
                    "spare", money(price - privilege - earnest), "actualAmount", money(price - privilege), "redpackets", validRedpackets(str(u, "id")));
        });
        on("/order/createOrder.json", p -> {
            JsonObject u = user(p), c = must("courses", p.s("courseId"), "课程不存在"), tier = coursePrice(p, c);
            if (num(c, "isAllowBuy") != 1) throw new Fail("该课程暂不支持购买");
            boolean deposit = "true".equals(p.s("isEarnest"));
            double price = num(tier, "price"), packet = 0;
            JsonObject r = none(p.s("redpacketId")) ? null : validRedpackets(str(u, "id")).stream().filter(x -> str(x, "id").equals(p.s("redpacketId"))).findFirst().orElse(null);
            if (!none(p.s("redpacketId")) && r == null) throw new Fail("红包不可用");
            if (r != null) { packet = Math.min(price * num(r, "ratio"), num(r, "balance")); r.addProperty("used", true); }
            JsonObject o = newOrder(u, 1, str(c, "courseName"), storeOf(c), price, num(tier, "privilege") + packet, deposit ? num(tier, "earnest") : 0, deposit ? 1 : 8);
            o.addProperty("privilegeText", str(tier, "privilegeText"));
            o.addProperty("courseId", str(c, "id"));
            o.addProperty("priceId", p.s("coursePriceId"));
            o.addProperty("price", money(price));
            o.addProperty("unitPrice", money(price));
            if (r != null) { o.addProperty("redpacketId", str(r, "id")); o.addProperty("redpacket", packet); o.addProperty("redpacketTitle", str(r, "title")); }
            return obj("order", orderView(o));
        });
        on("/event/preBook.json", p -> {
            JsonObject e = must("events", p.s("eventId"), "活动不存在");
            List<JsonObject> rows = where("eventStocks", s -> str(s, "eventId").equals(str(e, "id")) && str(s, "eventDate").compareTo(today()) >= 0);
            Map<String, Map<String, List<JsonObject>>> byDate = new java.util.TreeMap<>();
            for (JsonObject s : rows) if (num(s, "stock") > 0)
                byDate.computeIfAbsent(str(s, "eventDate"), k -> new java.util.TreeMap<>()).computeIfAbsent(str(s, "time"), k -> new ArrayList<>())
                        .add(obj("id", str(s, "id"), "price", str(s, "price"), "priceTitle", str(s, "priceTitle"), "userBookLimit", str(s, "userBookLimit")));
            List<JsonObject> stock = new ArrayList<>();
            byDate.forEach((d, times) -> stock.add(obj("eventDate", d, "eventTimes", map(new ArrayList<>(times.entrySet()), x -> obj("time", x.getKey(), "prices", x.getValue())))));
            // quantityLimit 2: the places are limited; bookCount of stockCount places are taken
            int booked = where("orders", o -> str(o, "eventId").equals(str(e, "id")) && num(o, "status") != 5 && num(o, "status") != 4)
                    .stream().mapToInt(o -> (int) num(o, "quantity")).sum();
            return obj("title", str(e, "title"), "coverUrl", str(e, "coverUrl"), "bookInfo", e.has("bookInfo") ? str(e, "bookInfo") : "123",
                    "quantityLimit", 2, "bookCount", booked, "stockCount", booked + rows.stream().mapToInt(s -> (int) num(s, "stock")).sum(), "stock", stock);
        });
        on("/order/createEventOrder.json", p -> {
            JsonObject u = user(p), e = must("events", p.s("eventId"), "活动不存在");
            JsonObject s = where("eventStocks", x -> str(x, "eventId").equals(str(e, "id")) && (none(p.s("priceId")) ? str(x, "eventDate").equals(p.s("eventDate"))
                    && str(x, "time").equals(p.s("eventTime")) : str(x, "id").equals(p.s("priceId")))).stream().findFirst().orElse(null);
            if (s == null) throw new Fail("请选择活动时间");
            int q = p.i("quantity", 1);
            if (q < 1 || q > num(s, "userBookLimit")) throw new Fail("报名数量超出限制");
            if (q > num(s, "stock")) throw new Fail("名额不足");
            s.addProperty("stock", (int) num(s, "stock") - q);
            double total = num(s, "price") * q;
            JsonObject o = newOrder(u, 3, str(e, "title"), storeOf(e), total, 0, 0, total > 0 ? 8 : 3);
            for (String k : new String[]{"mobile", "childName", "childBirthday", "childGender", "addressId"}) o.addProperty(k, p.s(k));
            o.addProperty("eventId", str(e, "id"));
            o.addProperty("priceId", str(s, "id"));
            o.addProperty("quantity", q);
            o.addProperty("unitPrice", money(num(s, "price")));
            o.addProperty("price", money(total));
            o.addProperty("eventStatus", (int) num(e, "eventStatus"));
            o.addProperty("eventRonda", str(s, "eventDate") + " " + str(s, "time"));
            return obj("order", orderView(o));
        });
        on("/order/couponPreOrder.json", p -> {
            JsonObject c = must("coupons", p.s("couponId"), "券不存在"), s = byId("stores", none(p.s("storeId")) ? str(c, "storeId") : p.s("storeId"));
            return obj("storeName", str(s == null ? storeOf(c) : s, "storeName"), "title", str(c, "title"), "notice", str(c, "notice"), "actualAmount", money(num(c, "actualAmount")));
        });
        Route ticket = p -> {
            JsonObject u = user(p), c = must("coupons", p.s("couponId"), "券不存在"), s = byId("stores", none(p.s("storeId")) ? str(c, "storeId") : p.s("storeId"));
            if (str(c, "endTime").compareTo(today()) < 0) throw new Fail("该券已过期");
            JsonObject o = newOrder(u, p.s("groupon").isEmpty() ? 2 : 4, str(c, "title"), s == null ? storeOf(c) : s, num(c, "amount"), num(c, "amount") - num(c, "actualAmount"), 0, 8);
            o.addProperty("couponId", str(c, "id"));
            o.addProperty("notice", str(c, "notice"));
            o.addProperty("ticketEndTime", str(c, "endTime"));
            return obj("order", orderView(o));
        };
        on("/order/createTicketOrder.json", ticket);
        on("/order/createGrouponOrder.json", p -> { p.fields.put("groupon", "1"); return ticket.on(p); });
        on("/txpay/alipayPreOrder.json", p -> {
            JsonObject o = orderView(order(p));
            // Signs the payinfo with the hex String.hashCode of the order number and calls it
            // sign_type RSA. Alipay's mobile payment SDK checks a real RSA signature over the
            // whole parameter string, so it would refuse this string. The partner and seller
            // values are fixed, not the merchant's own.
            return obj("payinfo", "partner=\"2088000000000000\"&seller_id=\"pay@tongxue.example\"&out_trade_no=\"" + str(o, "orderNo") + "\"&subject=\"" + str(o, "orderName")
                    + "\"&body=\"" + str(o, "orderName") + "\"&total_fee=\"" + money(due(o)) + "\"&notify_url=\"" + p.base + "/v2/txpay/alipayNotify.json\""
                    + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"" + Integer.toHexString(str(o, "orderNo").hashCode()) + "\"&sign_type=\"RSA\"");
        });
        on("/txpay/wxpayPreOrder.json", p -> {
            JsonObject o = orderView(order(p));
            due(o);
            // The appid and partnerid are fixed, and the sign is the hex String.hashCode of the
            // order number. WeChat Pay's app payment expects a signature over all the request
            // parameters made with the merchant key, and a prepayid that its own unified order
            // call returned. Here the prepayid is a random UUID.
            return obj("appid", "wx0000000000000000", "partnerid", "1200000000", "prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""),
                    "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", "" + System.currentTimeMillis() / 1000, "sign", Integer.toHexString(str(o, "orderNo").hashCode()));
        });
        // what the payment provider calls once money has arrived (the billing stand-ins never pay)
        on("/txpay/alipayNotify.json", p -> {
            // Reads only out_trade_no and trade_status and marks the order paid on TRADE_SUCCESS.
            // It does not check the sign and sign_type, which Alipay's asynchronous notifications
            // carry, or compare the total_fee it sends. It answers with the JSON envelope, whereas
            // Alipay expects the plain text "success" and otherwise sends the notification again.
            JsonObject o = find("orders", "orderNo", p.req("out_trade_no", "订单不存在"));
            if (o == null) throw new Fail("订单不存在");
            if (!"TRADE_SUCCESS".equals(p.s("trade_status"))) return obj();
            due(orderView(o));
            int s = (int) num(o, "status");
            o.addProperty("status", s == 1 ? 2 : 3);
            if (num(o, "orderType") == 2 || num(o, "orderType") == 4) {
                o.addProperty("ticketStatus", 1);
                o.addProperty("formatTicketCode", String.format("%04d %04d %04d", rnd.nextInt(10000), rnd.nextInt(10000), (int) num(o, "id")));
            }
            return obj();
        });
        on("/order/detail.json", p -> obj("order", orderView(order(p))));
        on("/order/list.json", p -> {
            String uid = str(user(p), "id");
            return page(obj(), "orders", where("orders", o -> str(o, "userId").equals(uid) && eq(p, "orderType", o, "orderType")), p, this::orderView);
        });
        on("/order/delete.json", p -> {
            JsonObject o = order(p);
            int s = (int) num(orderView(o), "status");
            if (s != 3 && s != 4 && s != 5 && s != 7) throw new Fail("该订单不能删除");
            table("orders").remove(o);
            return obj();
        });
        on("/order/listReason.json", p -> obj("reasons", "2".equals(p.s("reasonType"))
                ? Arrays.asList("课程不合适", "时间安排不开", "门店服务不满意", "其他原因") : Arrays.asList("不想买了", "信息填写错误", "找到更优惠的", "其他原因")));
        on("/order/cancel.json", p -> {
            JsonObject o = order(p);
            int s = (int) num(orderView(o), "status");
            if (s != 1 && s != 8) throw new Fail("该订单不能取消");
            o.addProperty("status", 5);
            o.addProperty("reason", p.req("reason", "请选择原因"));
            release(o);
            return obj();
        });
        on("/order/refund.json", p -> {
            JsonObject o = order(p);
            int s = (int) num(o, "status");
            if ((s != 2 && s != 3) || num(o, "ticketStatus") == 2) throw new Fail("该订单不能退款");
            o.addProperty("status", 6);
            o.addProperty("refundStatus", 1);
            o.addProperty("reason", p.req("reason", "请选择原因"));
            return obj();
        });
        on("/store/couponDetail.json", p -> {
            JsonObject c = must("coupons", p.s("couponId"), "券不存在"), s = byId("stores", none(p.s("storeId")) ? str(c, "storeId") : p.s("storeId"));
            return obj("coupon", c, "store", storeView(s == null ? storeOf(c) : s, p), "countFitStore", where("stores", x -> fits(c, x)).size());
        });
    }

    // ---------------------------------------------------------------- appointments, sign-ups, call-backs
    private JsonObject appointView(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.add("store", el(storeOf(a)));
        return o;
    }
    private JsonObject child(Request p) {
        return obj("name", p.req("babyName", "请填写宝宝姓名"), "birthday", p.req("babyBirthday", "请选择宝宝生日"), "gender", p.s("babyGender"),
                "childAge", "" + age(p.s("babyBirthday")));
    }
    private String addressText(JsonObject u, String id) {
        for (JsonObject a : list(u, "addresses")) if (str(a, "id").equals(id)) return str(a, "cityName") + str(a, "districtName") + str(a, "detailAddress");
        return "";
    }

    private void routesAppoint() {
        on("/appoint/insert.json", p -> {
            JsonObject u = user(p), s = must("stores", p.s("storeId"), "门店不存在"), c = null;
            if (!none(p.s("courseId")) && (c = byId("courses", p.s("courseId"))) == null) throw new Fail("课程不存在");
            JsonObject kid = child(p);
            String when = p.req("timeBucket", "请选择方便的时间");
            List<JsonObject> ent = entUsers(s);
            JsonObject e = ent.isEmpty() ? new JsonObject() : ent.get(0);
            JsonObject a = insert("appoints", obj("userId", str(u, "id"), "mobile", str(u, "username"), "storeId", str(s, "id"), "courseId", str(c, "id"),
                    "courseName", str(c, "courseName"), "channel", p.i("channel", 1), "category", str(s, "catname"), "methods", "1", "currentStatus", 1,
                    "adviserStatus", "1", "isBuy", 0, "timeBucket", when, "preTimeBucket", when, "isAudition", "0", "auditionTime", null, "buyPrice", "",
                    "areaName", str(s, "districtName"), "openimUserid", str(u, "openimUserid"), "admUserId", str(e, "id"), "entUsername", str(e, "username"),
                    "entAvatar", str(e, "avatar"), "entOpenimUserid", str(e, "openimUserid"), "entRealname", str(e, "realname"),
                    "childInfo", str(kid, "name") + " " + ("f".equals(p.s("babyGender")) ? "女" : "男") + " " + str(kid, "birthday") + " " + addressText(u, p.s("addressId"))));
            s.addProperty("appointCount", (int) num(s, "appointCount") + 1);
            return obj("appointId", str(a, "id"));
        });
        on("/appoint/list.json", p -> page(obj(), "appoints", by("appoints", "userId", str(user(p), "id")), p, this::appointView));
        on("/appoint/detail.json", p -> {
            JsonObject a = must("appoints", p.s("appointId"), "预约不存在");
            return obj("appoint", appointView(a), "cancelCause", a.get("cancelCause"));
        });
        on("/appoint/bargain.json", p -> {
            JsonObject a = must("appoints", p.s("appointId"), "预约不存在");
            a.addProperty("buyPrice", p.req("buyPrice", "请填写购买价格"));
            a.addProperty("buyTime", p.req("buyTime", "请选择购买时间"));
            a.addProperty("isBuy", 1);
            a.addProperty("adviserStatus", "5");
            return obj("appointId", str(a, "id"));
        });
        on("/appoint/insertEvent.json", p -> {
            JsonObject u = user(p), e = must("events", p.s("eventId"), "活动不存在");
            if ("3".equals(str(e, "eventStatus"))) throw new Fail("活动已结束");
            if (!where("eventAppoints", a -> str(a, "eventId").equals(str(e, "id")) && str(a, "userId").equals(str(u, "id"))).isEmpty()) throw new Fail("您已报名该活动");
            JsonObject kid = child(p), a = insert("eventAppoints", obj("userId", str(u, "id"), "mobile", str(u, "username"), "nickname", str(u, "nickname"),
                    "avatar", str(u, "avatar"), "eventId", str(e, "id"), "storeId", none(p.s("storeId")) ? str(e, "storeId") : p.s("storeId"),
                    "channel", p.i("channel", 1), "currentStatus", 1, "adviserStatus", 1, "methods", 1, "isBuy", 0, "userStatus", "1",
                    "childBirthday", str(kid, "birthday"), "childInfo", str(kid, "name"), "homeAddress", addressText(u, p.s("addressId")),
                    "openimUserid", str(u, "openimUserid")));
            a.add("child", kid);
            return obj("appointId", str(a, "id"));
        });
        on("/appoint/myEvent.json", p -> obj("events", map(by("eventAppoints", "userId", str(user(p), "id")), a -> {
            JsonObject o = a.deepCopy();
            o.add("event", el(byId("events", str(a, "eventId"))));
            o.add("store", el(storeOf(a)));
            return o;
        })));
        on("/appoint/freefone.json", p -> {
            String mobile = p.req("mobile", "请先绑定手机号"), phones = p.req("phones", "没有可拨打的号码");
            JsonObject s = byId("stores", p.s("storeId"));
            System.out.println("[backend] call-back " + mobile + " -> " + phones);
            insert("calllogs", obj("callSid", UUID.randomUUID().toString(), "channel", p.i("channel", 1), "caller", mobile, "called", phones.split(",")[0],
                    "statusCode", "0", "statusMsg", "回拨已发起", "starttime", now(), "endtime", "", "duration", 0, "beginCalltime", now(),
                    "storeId", s == null ? 0 : (int) num(s, "id"), "storeName", str(s, "storeName"), "coverUrl", str(s, "coverUrl"), "realname", "", "avatar", ""));
            return obj();
        });
        // steward tags, red packets, vouchers and the stores where a voucher applies
        on("/store/stewardForm.json", p -> {
            JsonObject d = obj("全部", where("categorys", c -> num(c, "parentId") > 0).stream().map(c -> str(c, "name")).collect(Collectors.toList()));
            for (JsonObject g : table("ageGroups")) d.add(str(g, "name"), el(interests(c -> ageOk(c, str(g, "id"), false))));
            return obj("detail", d);
        });
        on("/store/openSearchTicket.json", p -> searchAnswer(sorted(where("stores", s -> table("coupons").stream().anyMatch(c -> fits(c, s))
                && placeOk(s, p) && catOk(cats(s), p) && ageOk(s, p.s("ageGroup"), false)), p), p));
        on("/store/fitStores.json", p -> {
            JsonObject c = must("coupons", p.s("couponId"), "券不存在");
            List<JsonObject> l = sorted(where("stores", s -> fits(c, s)), p);
            return obj("stores", map(l, s -> storeView(s, p)), "totalRecord", l.size(), "pageNo", 1, "totalPage", 1);
        });
        on("/user/myRedpacket.json", p -> {
            String uid = str(user(p), "id"), today = today();
            boolean expired = "2".equals(p.s("status"));
            return obj("redpackets", map(where("redpackets", r -> str(r, "userId").equals(uid) && !"true".equals(str(r, "used"))
                    && str(r, "endTime").compareTo(today) < 0 == expired), r -> {
                JsonObject o = r.deepCopy();
                o.addProperty("validDesc", expired ? "已过期" : "还剩" + daysUntil(str(r, "endTime")) + "天");
                return o;
            }));
        });
        on("/user/myTicket.json", p -> {
            String uid = str(user(p), "id"), today = today();
            return obj("orders", map(where("orders", o -> str(o, "userId").equals(uid) && (num(o, "orderType") == 2 || num(o, "orderType") == 4)
                    && num(o, "ticketStatus") > 0), o -> {
                JsonObject ticket = o.deepCopy();
                if (num(o, "ticketStatus") == 1 && str(o, "ticketEndTime").compareTo(today) < 0) ticket.addProperty("ticketStatus", 3);
                return ticket;
            }));
        });
    }
    /** The second-level category names of the courses that match f, in course order. */
    private List<String> interests(Predicate<JsonObject> f) {
        return table("courses").stream().filter(f).map(c -> str(c, "secondCatName")).distinct().collect(Collectors.toList());
    }
    /** A coupon applies at its own store and at the stores whose couponcats name its category. */
    private static boolean fits(JsonObject c, JsonObject s) {
        return str(c, "storeId").equals(str(s, "id")) || Arrays.asList(str(s, "couponcats").split(",")).contains(str(c, "category"));
    }
    static long daysUntil(String day) {
        try { return Math.max(0, (new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() - System.currentTimeMillis()) / 86400000L + 1); }
        catch (Exception e) { return 0; }
    }

    // ---------------------------------------------------------------- strategies, classes, class news, syllabus
    private JsonObject member(String classId, String userId) {
        for (JsonObject m : table("classMembers")) if (str(m, "classId").equals(classId) && str(m, "userId").equals(userId)) return m;
        return null;
    }
    private JsonObject memberView(JsonObject m) {
        JsonObject o = m.deepCopy(), u = byId("users", str(m, "userId"));
        for (String k : new String[]{"username", "avatar", "openimUserid"}) o.addProperty(k, str(u, k));
        if (str(m, "nickname").isEmpty()) o.addProperty("nickname", str(u, "nickname"));
        return o;
    }
    private JsonObject mustMember(Request p) {
        JsonObject m = member(p.s("classId"), str(user(p), "id"));
        if (m == null) throw new Fail("您不是该班级成员");
        return m;
    }
    private JsonObject named(JsonObject o, String classId) {
        JsonObject m = member(classId, str(o, "userId"));
        JsonObject pr = person(str(o, "userId"));
        o.addProperty("nickname", m != null && !str(m, "nickname").isEmpty() ? str(m, "nickname") : str(pr, "nickname"));
        o.addProperty("avatar", str(pr, "avatar"));
        return o;
    }
    private JsonObject icomment(JsonObject c) {
        String classId = str(byId("infocenters", str(c, "infocenterId")), "classId");
        JsonObject o = named(c.deepCopy(), classId);
        if (!str(c, "replyUserId").isEmpty()) o.addProperty("replyNickname", str(named(obj("userId", str(c, "replyUserId")), classId), "nickname"));
        return o;
    }
    private JsonObject infoView(JsonObject i, String userId) {
        JsonObject o = named(i.deepCopy(), str(i, "classId"));
        List<JsonObject> praises = by("infoPraises", "infocenterId", str(i, "id"));
        o.addProperty("isPraise", praises.stream().anyMatch(x -> str(x, "userId").equals(userId)) ? 1 : 0);
        o.add("praiseList", el(map(praises, x -> named(obj("userId", str(x, "userId")), str(i, "classId")))));
        List<JsonObject> cs = by("infoComments", "infocenterId", str(i, "id"));
        Collections.reverse(cs);
        o.add("commentList", el(map(cs, this::icomment)));
        return o;
    }
    private JsonObject info(Request p) { return must("infocenters", p.s("infocenterId"), "动态不存在"); }

    private void routesClass() {
        on("/strategy/list.json", p -> {
            JsonObject u = optUser(p);
            return page(counts(obj(), p), "strategys", table("strategys"), p, s -> strategyView(s, u));
        });
        on("/strategy/listComment.json", p -> page(obj(), "comments", by("strategyComments", "strategyId", p.s("strategyId")), p, c -> {
            JsonObject o = named(c.deepCopy(), "");
            // the app sends the replied comment's author id as replyCommentId
            if (!str(c, "replyCommentId").isEmpty()) o.addProperty("replyNickname", str(person(str(c, "replyCommentId")), "nickname"));
            return o;
        }));
        on("/strategy/detail.json", p -> obj("strategy", strategyView(must("strategys", p.s("strategyId"), "攻略不存在"), optUser(p))));
        on("/strategy/deleteComment.json", p -> {
            JsonObject u = user(p), c = must("strategyComments", p.s("commentId"), "评论不存在");
            if (!str(c, "userId").equals(str(u, "id"))) throw new Fail("只能删除自己的评论");
            table("strategyComments").remove(c);
            return obj();
        });
        on("/strategy/insertComment.json", p -> {
            JsonObject u = user(p), s = must("strategys", p.s("strategyId"), "攻略不存在");
            insert("strategyComments", obj("strategyId", str(s, "id"), "userId", str(u, "id"), "content", p.req("content", "评论内容不能为空"),
                    "replyCommentId", none(p.s("replyCommentId")) ? "" : p.s("replyCommentId")));
            return obj();
        });
        on("/syllabus/listByUserId.json", p -> {
            String uid = str(user(p), "id");
            return obj("syllabuses", where("syllabuses", s -> member(str(s, "classId"), uid) != null));
        });
        on("/syllabus/listByClassId.json", p -> obj("syllabuses", by("syllabuses", "classId", p.s("classId"))));
        on("/class/list.json", p -> obj("classList", map(by("classMembers", "userId", str(user(p), "id")), m -> byId("classes", str(m, "classId")))));
        on("/class/listMember.json", p -> obj("memberList", map(by("classMembers", "classId", must("classes", p.s("classId"), "班级不存在").get("id").getAsString()), this::memberView)));
        on("/class/getMember.json", p -> obj("classMember", memberView(mustMember(p))));
        on("/class/exitClass.json", p -> { table("classMembers").remove(mustMember(p)); return obj(); });
        on("/class/updateClassNickname.json", p -> { mustMember(p).addProperty("nickname", p.req("nickname", "昵称不能为空")); return obj(); });
        on("/infocenter/list.json", p -> {
            String uid = str(user(p), "id");
            mustMember(p);
            List<JsonObject> l = by("infocenters", "classId", p.s("classId"));
            l.sort(Comparator.comparingDouble(i -> -num(i, "isTop")));
            return page(obj(), "infocenters", l, p, i -> infoView(i, uid));
        });
        on("/infocenter/publish.json", p -> {
            JsonObject m = mustMember(p);
            String content = p.s("content").equals("null") ? "" : p.s("content");
            List<String> images = urls(p.s("imageUrls"));
            if (content.isEmpty() && images.isEmpty() && p.s("videoUrl").isEmpty()) throw new Fail("请填写内容或添加照片");
            JsonArray media = new JsonArray();
            for (String url : images) media.add(obj("image", url, "video", ""));
            if (!p.s("videoUrl").isEmpty() && !p.s("videoUrl").equals("null")) media.add(obj("image", p.s("videoScreenUrl"), "video", p.s("videoUrl")));
            JsonObject i = insert("infocenters", obj("classId", str(m, "classId"), "userId", str(m, "userId"), "content", content,
                    "infoType", p.i("infoType", 3), "isTop", p.i("isTop", 0), "h5url", "", "mediaList", media));
            return obj("infocenter", infoView(i, str(m, "userId")));
        });
        on("/infocenter/delete.json", p -> {
            JsonObject i = info(p);
            if (!str(i, "userId").equals(str(user(p), "id"))) throw new Fail("只能删除自己发布的动态");
            table("infocenters").remove(i);
            return obj();
        });
        on("/infocenter/comment.json", p -> {
            JsonObject u = user(p), i = info(p);
            if (member(str(i, "classId"), str(u, "id")) == null) throw new Fail("您不是该班级成员");
            JsonObject c = insert("infoComments", obj("infocenterId", str(i, "id"), "userId", str(u, "id"), "content", p.req("content", "评论内容不能为空"),
                    "replyUserId", none(p.s("replyUserId")) ? "" : p.s("replyUserId")));
            return obj("comment", icomment(c));
        });
        on("/infocenter/deleteComment.json", p -> {
            JsonObject c = must("infoComments", p.s("commentId"), "评论不存在");
            if (!p.s("userId").isEmpty() && !str(c, "userId").equals(p.s("userId"))) throw new Fail("只能删除自己的评论");
            table("infoComments").remove(c);
            return obj();
        });
        on("/infocenter/praise.json", p -> {
            JsonObject u = user(p), i = info(p);
            if (member(str(i, "classId"), str(u, "id")) == null) throw new Fail("您不是该班级成员");
            if (praise(i, u) != null) throw new Fail("已经赞过了");
            table("infoPraises").add(obj("infocenterId", str(i, "id"), "userId", str(u, "id")));
            return obj("praise", named(obj("userId", str(u, "id")), str(i, "classId")));
        });
        on("/infocenter/cancelPraise.json", p -> {
            JsonObject x = praise(info(p), user(p));
            if (x == null) throw new Fail("尚未点赞");
            table("infoPraises").remove(x);
            return obj();
        });
    }

    private JsonObject praise(JsonObject i, JsonObject u) {
        for (JsonObject x : by("infoPraises", "infocenterId", str(i, "id"))) if (str(x, "userId").equals(str(u, "id"))) return x;
        return null;
    }

    // ---------------------------------------------------------------- circles, posts, comments, likes, reports, messages
    private static String fmt(JsonObject o) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) num(o, "createdAt"))); }
    private static List<JsonObject> newest(List<JsonObject> l) { l.sort(Comparator.comparingDouble(o -> -num(o, "createdAt"))); return l; }
    private JsonObject joined(String circleId, String userId) {
        for (JsonObject m : table("circleMembers")) if (str(m, "circleId").equals(circleId) && str(m, "userId").equals(userId)) return m;
        return null;
    }
    private JsonObject personView(String userId) { JsonObject u = byId("users", userId); return obj("id", userId, "nickname", str(u, "nickname"), "avatar", str(u, "avatar")); }
    private JsonObject circleView(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        o.addProperty("isJoin", joined(id, uid) != null ? 1 : 0);
        o.addProperty("memberCount", by("circleMembers", "circleId", id).size());
        o.addProperty("postsCount", by("posts", "circleId", id).size());
        return o;
    }
    private List<JsonObject> circles(String uid, boolean in) { return map(where("circles", c -> (joined(str(c, "id"), uid) != null) == in), c -> circleView(c, uid)); }
    private JsonObject postView(JsonObject po, String uid) {
        JsonObject o = po.deepCopy(), u = byId("users", str(po, "userId"));
        String id = str(po, "id"), text = str(po, "content").replaceAll("<[^>]*>", "");
        List<JsonObject> pr = by("postPraises", "postsId", id), media = list(po, "postsMedias");
        o.addProperty("circleName", str(byId("circles", str(po, "circleId")), "name"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("formatCreatedAt", fmt(po));
        o.addProperty("praiseCount", pr.size());
        o.addProperty("commentCount", by("postComments", "postsId", id).size());
        o.addProperty("isPraise", pr.stream().anyMatch(x -> str(x, "userId").equals(uid)) ? 1 : 0);
        o.addProperty("summary", text.length() > 60 ? text.substring(0, 60) : text);
        o.addProperty("coverUrl", media.isEmpty() ? "" : str(media.get(0), str(media.get(0), "screenUrl").isEmpty() ? "mediaUrl" : "screenUrl"));
        return o;
    }
    private JsonObject postCommentView(JsonObject c, String uid) {
        JsonObject o = c.deepCopy(), u = byId("users", str(c, "userId")), r = byId("postComments", str(c, "replyCommentId"));
        List<JsonObject> pr = by("commentPraises", "commentId", str(c, "id"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("formatCreatedAt", fmt(c));
        o.addProperty("praiseCount", pr.size());
        o.addProperty("isPraise", pr.stream().anyMatch(x -> str(x, "userId").equals(uid)) ? 1 : 0);
        if (r != null) { o.addProperty("replyNickname", str(byId("users", str(r, "userId")), "nickname")); o.addProperty("replyContent", str(r, "content")); }
        return o;
    }
    private JsonObject mine(JsonObject o, Request p, String msg) {
        if (!str(o, "userId").equals(str(user(p), "id"))) throw new Fail(msg);
        return o;
    }
    private JsonObject liked(String table, String key, String id, String uid) {
        for (JsonObject x : by(table, key, id)) if (str(x, "userId").equals(uid)) return x;
        return null;
    }
    /** A message to the author (messageType 1 comment, 2 like); none for one's own doing. */
    private void notify(String toUser, JsonObject from, int type, String content, String postsId) {
        if (!toUser.equals(str(from, "id"))) insert("messages", obj("userId", toUser, "senderId", str(from, "id"), "messageType", type,
                "messageContent", content, "postsId", postsId, "read", false));
    }
    private JsonObject post(String id) { return must("posts", id, "帖子不存在"); }
    private JsonObject postComment(String id) { return must("postComments", id, "评论不存在"); }
    private boolean unread(JsonObject m, String uid, int type) { return str(m, "userId").equals(uid) && num(m, "messageType") == type && !m.get("read").getAsBoolean(); }

    private void routesCircle() {
        on("/circle/list.json", p -> obj("myCircles", circles(p.s("userId"), true), "recomCircles", circles(p.s("userId"), false)));
        on("/circle/myCircle.json", p -> obj("myCircles", circles(p.s("userId"), true)));
        on("/circle/detail.json", p -> {
            JsonObject c = must("circles", p.s("circleId"), "圈子不存在");
            List<JsonObject> m = by("circleMembers", "circleId", str(c, "id"));
            return obj("circle", circleView(c, p.s("userId")), "members", map(m.subList(0, Math.min(PAGE, m.size())), x -> personView(str(x, "userId"))));
        });
        on("/circle/home.json", p -> {
            JsonObject c = must("circles", p.s("circleId"), "圈子不存在");
            return page(obj("circle", circleView(c, p.s("userId"))), "postsList", newest(by("posts", "circleId", str(c, "id"))), p, x -> postView(x, p.s("userId")));
        });
        on("/circle/joinCircle.json", p -> {
            JsonObject u = user(p), c = must("circles", p.s("circleId"), "圈子不存在");
            if (joined(str(c, "id"), str(u, "id")) != null) throw new Fail("您已加入该圈子");
            table("circleMembers").add(obj("circleId", str(c, "id"), "userId", str(u, "id")));
            return obj();
        });
        on("/circle/exitCircle.json", p -> {
            JsonObject m = joined(p.s("circleId"), str(user(p), "id"));
            if (m == null) throw new Fail("您还未加入该圈子");
            table("circleMembers").remove(m);
            return obj();
        });
        on("/circle/listMember.json", p -> page(obj(), "members", by("circleMembers", "circleId", p.s("circleId")), p, x -> personView(str(x, "userId"))));
        on("/circle/personHomePage.json", p -> {
            String uid = str(user(p), "id");
            return obj("user", personView(uid), "countMyCircle", by("circleMembers", "userId", uid).size());
        });
        on("/posts/newest.json", p -> page(obj(), "postsList", newest(new ArrayList<>(table("posts"))), p, x -> postView(x, p.s("userId"))));
        on("/posts/hot.json", p -> {
            List<JsonObject> l = newest(new ArrayList<>(table("posts")));
            l.sort(Comparator.comparingInt(x -> -(by("postPraises", "postsId", str(x, "id")).size() + by("postComments", "postsId", str(x, "id")).size())));
            return page(obj(), "postsList", l, p, x -> postView(x, p.s("userId")));
        });
        on("/posts/listByUserId.json", p -> page(obj(), "postsList", newest(by("posts", "userId", str(user(p), "id"))), p, x -> postView(x, p.s("userId"))));
        on("/posts/listCommented.json", p -> page(obj(), "postsList", newest(where("posts", x -> by("postComments", "postsId", str(x, "id")).stream()
                .anyMatch(c -> p.s("userId").isEmpty() || str(c, "userId").equals(p.s("userId"))))), p, x -> postView(x, p.s("userId"))));
        on("/posts/publish.json", p -> {
            JsonObject u = user(p), c = must("circles", p.s("circleId"), "圈子不存在");
            if (joined(str(c, "id"), str(u, "id")) == null) throw new Fail("请先加入该圈子");
            String content = p.s("content").equals("null") ? "" : p.s("content");
            JsonArray media = new JsonArray();
            for (String url : urls(p.s("mediaUrls"))) media.add(obj("mediaUrl", url, "screenUrl", ""));
            if (!p.s("videoUrl").isEmpty() && !p.s("videoUrl").equals("null")) media.add(obj("mediaUrl", p.s("videoUrl"), "screenUrl", p.s("screenUrl")));
            if (content.isEmpty() && media.size() == 0) throw new Fail("请填写内容或添加照片");
            JsonObject po = insert("posts", obj("circleId", str(c, "id"), "userId", str(u, "id"), "title", p.s("title"), "content", content,
                    "postsType", p.i("postsType", 1), "postsMedias", media));
            return obj("posts", postView(po, str(u, "id")));
        });
        on("/posts/detail.json", p -> {
            JsonObject po = post(p.s("postsId"));
            String id = str(po, "id"), uid = p.s("userId");
            JsonObject pr = page(obj(), "praises", by("postPraises", "postsId", id), p, x -> personView(str(x, "userId")));
            JsonObject cm = page(obj(), "comments", by("postComments", "postsId", id), p, x -> postCommentView(x, uid));
            return obj("posts", postView(po, uid), "praises", pr.get("praises"), "praisesPageNo", pr.get("pageNo"), "praisesTotalPage", pr.get("totalPage"),
                    "praisesTotalRecord", pr.get("totalRecord"), "comments", cm.get("comments"), "commentsPageNo", cm.get("pageNo"),
                    "commentsTotalPage", cm.get("totalPage"), "commentsTotalRecord", cm.get("totalRecord"));
        });
        on("/posts/delete.json", p -> {
            JsonObject po = mine(post(p.s("postsId")), p, "只能删除自己的帖子");
            table("posts").remove(po);
            for (String tb : new String[]{"postComments", "postPraises", "messages"}) table(tb).removeIf(x -> str(x, "postsId").equals(str(po, "id")));
            return obj();
        });
        on("/posts/share.json", p -> { post(p.s("postsId")); return obj(); });
        on("/posts/listPraise.json", p -> page(obj(), "praises", by("postPraises", "postsId", str(post(p.s("postsId")), "id")), p, x -> personView(str(x, "userId"))));
        on("/posts/listComment.json", p -> page(obj(), "comments", by("postComments", "postsId", str(post(p.s("postsId")), "id")), p, x -> postCommentView(x, p.s("userId"))));
        on("/posts/comment.json", p -> {
            JsonObject u = user(p), po = post(p.s("postsId")), r = none(p.s("replyCommentId")) ? null : postComment(p.s("replyCommentId"));
            JsonObject c = insert("postComments", obj("postsId", str(po, "id"), "userId", str(u, "id"), "content", p.req("content", "评论内容不能为空"),
                    "replyCommentId", r == null ? "" : str(r, "id")));
            notify(str(po, "userId"), u, 1, str(c, "content"), str(po, "id"));
            if (r != null && !str(r, "userId").equals(str(po, "userId"))) notify(str(r, "userId"), u, 1, str(c, "content"), str(po, "id"));
            return obj("comment", postCommentView(c, str(u, "id")));
        });
        on("/posts/deleteComment.json", p -> {
            JsonObject c = mine(postComment(p.s("commentId")), p, "只能删除自己的评论");
            table("postComments").remove(c);
            table("commentPraises").removeIf(x -> str(x, "commentId").equals(str(c, "id")));
            return obj();
        });
        on("/posts/praise.json", p -> {
            JsonObject u = user(p), po = post(p.s("postsId"));
            if (liked("postPraises", "postsId", str(po, "id"), str(u, "id")) != null) throw new Fail("已经赞过了");
            insert("postPraises", obj("postsId", str(po, "id"), "userId", str(u, "id")));
            notify(str(po, "userId"), u, 2, "赞了你的帖子", str(po, "id"));
            return obj();
        });
        on("/posts/cancelPraise.json", p -> {
            JsonObject x = liked("postPraises", "postsId", str(post(p.s("postsId")), "id"), str(user(p), "id"));
            if (x == null) throw new Fail("尚未点赞");
            table("postPraises").remove(x);
            return obj();
        });
        on("/posts/praiseComment.json", p -> {
            JsonObject u = user(p), c = postComment(p.s("commentId"));
            if (liked("commentPraises", "commentId", str(c, "id"), str(u, "id")) != null) throw new Fail("已经赞过了");
            insert("commentPraises", obj("commentId", str(c, "id"), "userId", str(u, "id")));
            notify(str(c, "userId"), u, 2, "赞了你的评论", str(c, "postsId"));
            return obj();
        });
        on("/posts/cancelPraiseComment.json", p -> {
            JsonObject x = liked("commentPraises", "commentId", str(postComment(p.s("commentId")), "id"), str(user(p), "id"));
            if (x == null) throw new Fail("尚未点赞");
            table("commentPraises").remove(x);
            return obj();
        });
        on("/inform/insert.json", p -> {
            JsonObject u = user(p);
            if (p.s("contentType").equals("1")) post(p.s("contentId"));
            if (!where("informs", x -> str(x, "userId").equals(str(u, "id")) && str(x, "contentType").equals(p.s("contentType"))
                    && str(x, "contentId").equals(p.s("contentId"))).isEmpty()) throw new Fail("您已举报过该内容");
            insert("informs", obj("userId", str(u, "id"), "informType", p.s("informType"), "contentType", p.s("contentType"), "contentId", p.s("contentId")));
            return obj();
        });
        on("/message/listUnread.json", p -> {
            String uid = str(user(p), "id");
            return obj("unreadComment", where("messages", m -> unread(m, uid, 1)).size(), "unreadPraise", where("messages", m -> unread(m, uid, 2)).size());
        });
        on("/message/list.json", p -> {
            String uid = str(user(p), "id");
            List<JsonObject> l = where("messages", m -> str(m, "userId").equals(uid) && str(m, "messageType").equals(p.s("messageType")));
            JsonObject out = page(obj(), "msgList", l, p, m -> {
                JsonObject s = byId("users", str(m, "senderId")), po = byId("posts", str(m, "postsId"));
                return obj("id", m.get("id"), "senderNickname", str(s, "nickname"), "senderAvatar", str(s, "avatar"), "messageContent", str(m, "messageContent"),
                        "formatCreatedAt", fmt(m), "posts", po == null ? null : postView(po, uid));
            });
            for (JsonObject m : l) m.addProperty("read", true);
            return out;
        });
        on("/message/delete.json", p -> { table("messages").remove(must("messages", p.s("msgId"), "消息不存在")); return obj(); });
        on("/message/clear.json", p -> {
            String uid = str(user(p), "id");
            table("messages").removeIf(m -> str(m, "userId").equals(uid) && str(m, "messageType").equals(p.s("messageType")));
            return obj();
        });
    }
}

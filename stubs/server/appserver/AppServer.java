// Stand-in for the app maker's server (not available): serves the app's ApiService endpoints on the JDK HTTP server.
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<String, String> DONE = Map.of("user/sendSms", "验证码已发送", "user/register", "注册成功", "user/resetPassword", "密码修改成功",
            "user/logout", "已退出登录", "user/remove", "账号已注销", "feedback/add", "提交成功", "work/delete", "删除成功");
    static final String[] WORK_FIELDS = {"type", "name", "imgs", "result", "orcResult", "translate", "fromLang", "toLang"};

    /** A failure answered as code 1 with this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    static class Req {
        final Map<String, String> f = new HashMap<>();
        String fileName;
        byte[] file;

        String s(String k) { return f.get(k); }
    }

    interface Api { Object call(Req r) throws Exception; }

    final File files, dbFile;
    final JSONObject data, db;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Api> api = new HashMap<>();
    /**
     * A new random key on each start; the payment strings below are signed with it instead of
     * merchant keys registered with Alipay or WeChat Pay.
     */
    final String secret = UUID.randomUUID().toString();
    final SecureRandom random = new SecureRandom();
    boolean adShown = true;
    HttpServer http;

    public static AppServer start(int port, File dataDir) throws IOException {
        AppServer s = new AppServer(dataDir);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    AppServer(File dir) throws IOException {
        files = new File(dir, "files");
        files.mkdirs();
        dbFile = new File(dir, "db.json");
        data = JSON.parseObject(new String(AppServer.class.getResourceAsStream("data.json").readAllBytes(), UTF_8));
        db = dbFile.exists() ? JSON.parseObject(Files.readString(dbFile.toPath()))
                : obj("seq", 10000, "users", new JSONArray(), "works", new JSONArray(), "orders", new JSONArray(), "feedback", new JSONArray(), "stats", new JSONObject(), "tokens", new JSONObject());
        // The carousel and ad pictures are drawn once as plain colour panels from the data file's colours.
        for (Object o : pictures()) {
            JSONObject e = (JSONObject) o;
            File f = new File(files, e.getString("img"));
            if (!f.exists()) {
                BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(Color.decode(e.getString("color")));
                g.fillRect(0, 0, 750, 300);
                g.dispose();
                ImageIO.write(img, "png", f);
            }
        }
        routes();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    /** The last SMS code sent to this mobile (the SMS gateway stand-in also prints it). */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** How many times the app reported this statistic code. */
    public synchronized int statistic(String code) { return db.getJSONObject("stats").getIntValue(code); }

    /** The staff's answer to a feedback record; it resolves the record. */
    public synchronized void reply(String id, String text) {
        JSONObject fb = find("feedback", w -> id.equals(w.getString("id")));
        if (fb == null) throw new Fail("反馈不存在");
        fb.putAll(obj("status", 1, "replyContent", text, "replyImgs", "", "replyTime", now()));
        save();
    }

    /** The staff take the launch ad down (false) or put it up again (true). */
    public synchronized void showAd(boolean shown) { adShown = shown; }

    /** The payment notification: marks the order paid and extends the buyer's VIP time. */
    public synchronized void pay(String orderNo) {
        JSONObject o = find("orders", w -> w.getString("orderNo").equals(orderNo));
        if (o == null) throw new Fail("订单不存在");
        if (o.getBooleanValue("paid")) return;
        o.putAll(obj("paid", true, "payTime", now()));
        JSONObject u = find("users", w -> w.getString("id").equals(o.getString("uid")));
        int months = o.getIntValue("type");
        if (u != null && months == 9999) u.putAll(obj("vipType", "3", "vipTime", null));
        else if (u != null && !"3".equals(u.getString("vipType"))) {
            String t = u.getString("vipTime");
            LocalDateTime from = "1".equals(u.getString("vipType")) && t != null && t.compareTo(now()) > 0 ? LocalDateTime.parse(t, TIME) : LocalDateTime.now();
            u.putAll(obj("vipType", "1", "vipTime", from.plusMonths(months).format(TIME)));
        }
        save();
    }

    void routes() {
        api.put("app/about", r -> data.get("about"));
        api.put("app/ad", r -> data.get("ad") == null || !adShown ? null : picture(data.getJSONObject("ad")));
        api.put("app/carousel", r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : data.getJSONObject("carousel").getJSONArray(r.s("position"))) l.add(picture((JSONObject) o));
            return l;
        });
        api.put("app/channel", r -> obj("status", data.getJSONArray("openChannels").contains(r.s("channelCode")) ? 0 : 1));
        api.put("app/statistic", r -> {
            db.getJSONObject("stats").put(r.s("code"), statistic(r.s("code")) + 1);
            return null;
        });
        api.put("app/protocol", r -> {
            String t = data.getJSONObject("protocols").getString(r.s("type"));
            if (t == null) throw new Fail("协议不存在");
            return t;
        });
        api.put("app/version", r -> {
            int v = Integer.parseInt(r.s("innerVersion"));
            List<Object> l = new ArrayList<>(List.of(obj("appVersion", r.s("appVersion"), "innerVersion", v)));
            for (Object o : data.getJSONArray("versions")) if (((JSONObject) o).getIntValue("innerVersion") > v) l.add(0, o);
            return l;
        });
        api.put("app/problems", r -> page(data.getJSONArray("faq"), r, "id", "title"));
        api.put("app/problem", r -> {
            for (Object o : data.getJSONArray("faq")) if (((JSONObject) o).getString("id").equals(r.s("id"))) return pick((JSONObject) o, "title", "content");
            throw new Fail("问题不存在");
        });

        api.put("user/sendSms", r -> {
            String m = mobile(r), type = r.s("type");
            JSONObject u = byMobile(m);
            if ("1".equals(type) && u != null) throw new Fail("该手机号已注册");
            if ("2".equals(type) && u == null) throw new Fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(m, code);
            // No message reaches the phone: the code exists only in the in-memory codes map, which
            // save never writes, so a restart drops pending codes.
            System.out.println("[SMS " + m + "] 验证码 " + code);
            return "3".equals(type) ? (u != null ? "1" : "0") : null;
        });
        api.put("user/register", r -> {
            String m = mobile(r);
            if (byMobile(m) != null) throw new Fail("该手机号已注册");
            String pw = password(r);
            checkCode(r);
            newUser(m, pw);
            return null;
        });
        api.put("user/login", r -> {
            JSONObject u = byMobile(r.s("mobile"));
            if (u == null || !u.getString("password").equals(md5(r.s("password")))) throw new Fail("手机号或密码错误");
            return obj("token", token(u));
        });
        api.put("user/wxLogin", r -> thirdLogin(r, "wx"));
        api.put("user/qqLogin", r -> thirdLogin(r, "qq"));
        api.put("user/info", r -> {
            JSONObject u = user(r), i = pick(u, "id", "nickname", "headPic", "vipType", "vipTime");
            if ("1".equals(u.getString("vipType")) && u.getString("vipTime").compareTo(now()) < 0) i.put("vipType", "0");
            return i;
        });
        api.put("user/resetPassword", r -> {
            JSONObject u = byMobile(mobile(r));
            if (u == null) throw new Fail("该手机号未注册");
            String pw = password(r);
            checkCode(r);
            u.put("password", md5(pw));
            return null;
        });
        api.put("user/bindMobile", r -> {
            String m = mobile(r), openid = r.s("openid");
            if (openid == null || openid.isEmpty()) throw new Fail("授权信息缺失");
            JSONObject u = byMobile(m);
            String pw = u == null ? password(r) : null;
            checkCode(r);
            if (u == null) u = newUser(m, pw);
            u.put("1".equals(r.s("registerType")) ? "wx" : "qq", openid);
            if (u.getString("nickname") == null) u.putAll(obj("nickname", r.s("nickname"), "headPic", r.s("headPic")));
            return obj("token", token(u));
        });
        api.put("user/logout", r -> {
            user(r);
            db.getJSONObject("tokens").remove(r.s("token"));
            return null;
        });
        api.put("user/remove", r -> {
            JSONObject u = user(r);
            db.getJSONArray("users").remove(u);
            db.getJSONObject("tokens").values().removeIf(u.getString("id")::equals);
            db.getJSONArray("works").removeIf(w -> u.getString("id").equals(((JSONObject) w).getString("uid")));
            return null;
        });

        api.put("file/upload", r -> {
            user(r);
            if (r.file == null) throw new Fail("请选择文件");
            String name = UUID.randomUUID() + r.fileName.replaceAll(".*?(\\.\\w+)?$", "$1");
            Files.write(new File(files, name).toPath(), r.file);
            return url(name);
        });
        api.put("ocr/recognize", r -> {
            user(r);
            List<String> texts = new ArrayList<>();
            for (String img : String.valueOf(r.s("imgs")).split(",")) texts.add(ocr(new File(files, img.substring(img.lastIndexOf('/') + 1))));
            String text = String.join("\n", texts), type = r.s("type");
            return obj("imgs", r.s("imgs"), "result", "4".equals(type) || "5".equals(type) ? Export.table(text) : text, "orcResult", text);
        });
        api.put("translate/text", r -> {
            user(r);
            if (r.s("text") == null || r.s("text").isBlank()) throw new Fail("请输入要翻译的内容");
            // Translates nothing: it echoes the text tagged with both language codes, so from en,
            // to zh and text hi give "[en→zh] hi".
            return "[" + r.s("from") + "→" + r.s("to") + "] " + r.s("text");
        });

        api.put("work/list", r -> works(r, false));
        api.put("work/tempList", r -> works(r, true));
        api.put("work/get", r -> {
            JSONObject w = work(r).clone();
            w.remove("uid");
            w.remove("temp");
            return w;
        });
        api.put("work/add", r -> saveWork(r, false));
        api.put("work/saveTemp", r -> saveWork(r, true));
        api.put("work/rename", r -> {
            work(r).put("name", r.s("name"));
            return null;
        });
        api.put("work/delete", r -> {
            String uid = user(r).getString("id");
            List<String> ids = Arrays.asList(String.valueOf(r.s("ids")).split(","));
            db.getJSONArray("works").removeIf(o -> uid.equals(((JSONObject) o).getString("uid")) && ids.contains(((JSONObject) o).getString("id")));
            return null;
        });
        api.put("work/export", r -> url(Export.write(work(r), r.s("exportType"), files).getName()));

        api.put("vip/prices", r -> page(data.getJSONArray("prices"), null, "type", "price"));
        api.put("vip/order", r -> {
            JSONObject u = user(r), p = null;
            for (Object o : data.getJSONArray("prices")) if (((JSONObject) o).getString("type").equals(r.s("type"))) p = (JSONObject) o;
            if (p == null) throw new Fail("套餐不存在");
            if (!"1".equals(r.s("payType")) && !"2".equals(r.s("payType"))) throw new Fail("不支持的支付方式");
            String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq();
            BigDecimal cents = p.getBigDecimal("price");
            db.getJSONArray("orders").add(obj("orderNo", no, "uid", u.getString("id"), "type", p.getIntValue("type"), "payType", Integer.parseInt(r.s("payType")),
                    "payPrice", cents, "itemName", p.getString("name"), "paid", false, "gmtCreate", now()));
            if ("2".equals(r.s("payType"))) {
                // Alipay's app payment takes an order string with app_id, method, biz_content,
                // sign_type and an RSA2 sign from the merchant key; this one has only a few fields
                // and an MD5 sign over the random secret.
                String info = "out_trade_no=" + no + "&total_amount=" + cents.movePointLeft(2).setScale(2) + "&subject=" + enc(p.getString("name"))
                        + "&notify_url=" + enc(baseUrl() + "pay/notify") + "&timestamp=" + enc(now());
                return info + "&sign=" + md5(info + secret);
            }
            // The prepayid is made from the order number instead of coming from WeChat Pay's
            // unified order, and the sign below hashes the sorted map's toString plus the secret,
            // not WeChat's key=value&…&key= string.
            JSONObject req = obj("appid", data.getString("wxAppId"), "partnerid", data.getString("wxPartnerId"), "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", md5(new TreeMap<>(req) + secret).toUpperCase());
            return req;
        });
        api.put("pay/notify", r -> {
            String s = r.s("trade_status");
            // Acts on the posted trade status alone; Alipay's notice also carries a sign that the
            // receiver is meant to verify, and nothing here reads it.
            if ("TRADE_SUCCESS".equals(s) || "TRADE_FINISHED".equals(s)) pay(r.s("out_trade_no"));
            return null;
        });
        api.put("vip/orders", r -> {
            String uid = user(r).getString("id");
            return page(filter("orders", o -> uid.equals(o.getString("uid")) && o.getBooleanValue("paid")), r, "orderNo", "itemName", "type", "payType", "payTime", "payPrice");
        });

        api.put("feedback/add", r -> {
            JSONObject u = user(r);
            if (r.s("content") == null || r.s("content").isBlank()) throw new Fail("请输入反馈内容");
            db.getJSONArray("feedback").add(obj("id", seq(), "uid", u.getString("id"), "status", 0, "content", r.s("content"),
                    "imgs", Objects.toString(r.s("imgs"), ""), "gmtCreate", now()));
            return null;
        });
        api.put("feedback/list", r -> {
            String uid = user(r).getString("id");
            return page(filter("feedback", o -> uid.equals(o.getString("uid"))), r, "id", "status", "content", "imgs", "gmtCreate");
        });
        api.put("feedback/reply", r -> {
            String uid = user(r).getString("id");
            JSONObject fb = find("feedback", o -> uid.equals(o.getString("uid")) && o.getString("id").equals(r.s("id")));
            if (fb == null) throw new Fail("反馈不存在");
            if (fb.getString("replyContent") == null) throw new Fail("暂无回复，请耐心等待");
            return pick(fb, "replyTime", "replyContent", "replyImgs");
        });
    }

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), type = "application/json;charset=utf-8";
        byte[] out;
        int status = 200;
        Api a = api.get(path);
        if (path.startsWith("files/") && new File(files, new File(path).getName()).isFile()) {
            out = Files.readAllBytes(new File(files, new File(path).getName()).toPath());
            type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream");
        } else if (a == null || !"POST".equals(x.getRequestMethod())) {
            status = 404;
            out = "not found".getBytes(UTF_8);
        } else {
            Req r = parse(x);
            JSONObject answer = obj("code", 0, "msg", DONE.getOrDefault(path, "成功"), "data", null);
            synchronized (this) {
                try {
                    answer.put("data", a.call(r));
                    save();
                } catch (Fail e) {
                    answer.putAll(obj("code", 1, "msg", e.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    answer.putAll(obj("code", 1, "msg", "请求失败: " + e));
                }
            }
            out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    /** Form fields from a form-encoded or multipart body; a multipart file part is kept as bytes. */
    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1")))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), value = part.substring(i + 4, part.length() - 2);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    r.fileName = file.group(1);
                    r.file = value.getBytes(ISO_8859_1);
                } else if (name.find()) r.f.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return r;
    }

    static String ocr(File img) throws Exception {
        if (!img.isFile()) throw new Fail("图片不存在");
        Process p = new ProcessBuilder("tesseract", img.getPath(), "stdout", "-l", "chi_sim+eng").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String text = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new Fail("识别失败");
        // Tesseract puts a space between Chinese characters; the text reads without them.
        return text.replaceAll("(?<=\\p{IsHan}) (?=\\p{IsHan})", "").replace("\f", "").strip();
    }

    Object thirdLogin(Req r, String key) {
        JSONObject u = find("users", o -> r.s("openid") != null && r.s("openid").equals(o.getString(key)));
        return obj("token", u == null ? null : token(u));
    }

    Object works(Req r, boolean temp) {
        String uid = user(r).getString("id"), type = r.s("type"), name = r.s("name");
        return page(filter("works", w -> uid.equals(w.getString("uid")) && temp == w.getBooleanValue("temp")
                && (type == null || "0".equals(type) || ("1".equals(type) ? !"3".equals(w.getString("type")) : type.equals(w.getString("type"))))
                && (name == null || String.valueOf(w.getString("name")).contains(name))), r, "id", "type", "imgs", "name", "gmtCreate");
    }

    /** Without an id a new record; with one, that record updated (a saved work stays saved). */
    Object saveWork(Req r, boolean temp) {
        String id = r.s("id");
        JSONObject w;
        if (id == null || id.isEmpty() || id.equals("null")) {
            w = obj("id", seq(), "uid", user(r).getString("id"), "temp", temp, "gmtCreate", now());
            db.getJSONArray("works").add(w);
        } else {
            w = work(r);
            if (!temp) w.put("temp", false);
        }
        for (String k : WORK_FIELDS) if (r.f.containsKey(k)) w.put(k, r.s(k));
        return w.getString("id");
    }

    JSONObject work(Req r) {
        String uid = user(r).getString("id");
        JSONObject w = find("works", o -> uid.equals(o.getString("uid")) && o.getString("id").equals(r.s("id")));
        if (w == null) throw new Fail("作品不存在");
        return w;
    }

    JSONObject user(Req r) {
        String uid = db.getJSONObject("tokens").getString(r.s("token"));
        JSONObject u = find("users", o -> o.getString("id").equals(uid));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    JSONObject byMobile(String m) { return find("users", o -> o.getString("mobile").equals(m)); }

    JSONObject newUser(String mobile, String password) {
        JSONObject u = obj("id", seq(), "mobile", mobile, "password", md5(password), "vipType", "0");
        db.getJSONArray("users").add(u);
        return u;
    }

    String token(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        db.getJSONObject("tokens").put(t, u.getString("id"));
        return t;
    }

    static String mobile(Req r) {
        if (r.s("mobile") == null || !r.s("mobile").matches("1\\d{10}")) throw new Fail("手机号格式错误");
        return r.s("mobile");
    }

    static String password(Req r) {
        if (r.s("password") == null || r.s("password").isEmpty()) throw new Fail("请输入密码");
        return r.s("password");
    }

    void checkCode(Req r) {
        if (r.s("code") == null || !r.s("code").equals(codes.get(r.s("mobile")))) throw new Fail("验证码错误");
        codes.remove(r.s("mobile"));
    }

    String seq() {
        db.put("seq", db.getIntValue("seq") + 1);
        return db.getString("seq");
    }

    JSONObject find(String list, Predicate<JSONObject> p) {
        List<JSONObject> l = filter(list, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Matching records, newest first. */
    List<JSONObject> filter(String list, Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : db.getJSONArray(list)) if (p.test((JSONObject) o)) l.add((JSONObject) o);
        Collections.reverse(l);
        return l;
    }

    /** Page r.s("page") (from 1, ten a page; all when r is null) with only the given fields. */
    static List<Object> page(List<?> all, Req r, String... fields) {
        int size = r == null ? all.size() : 10, from = r == null ? 0 : (Integer.parseInt(Objects.requireNonNullElse(r.s("page"), "1")) - 1) * size;
        List<Object> l = new ArrayList<>();
        for (Object o : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) l.add(pick((JSONObject) o, fields));
        return l;
    }

    static JSONObject pick(JSONObject o, String... fields) {
        JSONObject p = new JSONObject(true);
        for (String f : fields) p.put(f, o.get(f));
        return p;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    List<Object> pictures() {
        List<Object> l = new ArrayList<>();
        for (Object o : data.getJSONObject("carousel").values()) l.addAll((JSONArray) o);
        if (data.get("ad") != null) l.add(data.get("ad"));
        return l;
    }

    JSONObject picture(JSONObject e) { return obj("img", url(e.getString("img")), "url", e.getString("url")); }

    String url(String name) { return baseUrl() + "files/" + name; }

    void save() {
        try {
            Files.writeString(dbFile.toPath(), db.toJSONString());
        } catch (IOException e) {
            throw new Fail("保存失败");
        }
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static String enc(String s) { return URLEncoder.encode(s, UTF_8); }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** args: [port (8080)] [data folder (server-data)]; then "reply <feedback id> <text>" lines on standard input. */
    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(args.length > 1 ? args[1] : "server-data"));
        System.out.println("AppServer at " + s.baseUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+", 3);
            if (p.length == 3 && p[0].equals("reply")) {
                try {
                    s.reply(p[1], p[2]);
                } catch (Fail e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}

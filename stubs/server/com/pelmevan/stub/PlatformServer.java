/*
 * Serves form-encoded request bodies from one loopback HttpServer. Every reply is HTTP 200 with a
 * JSON body: either state 1 with msg and optional data, or state 0 with msg. An exception in a
 * handler also becomes state 0, with "服务器错误" and the exception text. Tests read and set the
 * account, code, order and report records directly. Each login replaces the account's token, so
 * only the latest token is accepted.
 */
package com.pelmevan.stub;

import com.pelmevan.msdk.api.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Stand-in for the YX platform's server, which can't be had: init (duid per device, addresses, update and
 * notice settings), accounts in memory (quick register, login with token), an SMS stand-in that logs the code,
 * phone binding, real-name check, an order service that answers unpaid unless a test marked the order paid,
 * and role reports. Runs on loopback on a free port; pointApp() points AppConfig's addresses at it.
 */
public class PlatformServer {

    public static class Account {
        public String uid, uname, pwd, token, phone = "";
        public boolean realName;
    }

    public final String base;
    // 设置: 升级 (utype 2 可选 / 3 强制), 公告, 悬浮按钮, 未实名帐号的认证方式 (0 无, 1 必须, 2 可选)
    public String utype, uurl = "", uct = "", uvs = "", nurl;
    public String buoy = "1";
    public int realNameMode = 0;
    // 记录
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Map<String, String> duids = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final SecureRandom random = new SecureRandom();

    public PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** 把应用的地址指向本服务 */
    public void pointApp() {
        AppConfig.initUrl = base + "/active/init";
        AppConfig.verifyUrl = base + "/client/token";
        AppConfig.payUrl = base + "/order/index";
        AppConfig.reportUrl = base + "/role/report";
        AppConfig.loginUrl = base + "/user/login";
        AppConfig.quickRegUrl = base + "/user/quickreg";
        AppConfig.verifyCodeUrl = base + "/user/sendcode";
        AppConfig.bindPhoneUrl = base + "/user/bindphone";
        AppConfig.idcardUrl = base + "/user/idcard";
    }

    /** 计费服务的替身: 只有测试自己能把订单标为已支付 */
    public void markPaid(String cpOrderId) {
        paidOrders.add(cpOrderId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            answer = route(ex.getRequestURI().getPath(), form(ex.getRequestBody()));
        } catch (Exception e) {
            answer = refuse("服务器错误 " + e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject route(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/active/init":
                return init(p);
            case "/user/quickreg": {
                Account a = new Account();
                a.uid = String.valueOf(ids.incrementAndGet());
                a.uname = "yx" + a.uid;
                a.pwd = digits(6);
                accounts.put(a.uname, a);
                return login(a);
            }
            case "/user/login": {
                Account a = accounts.get(p.getOrDefault("uname", ""));
                if (a == null) return refuse("帐号不存在");
                if (!a.pwd.equals(p.get("pwd"))) return refuse("密码错误");
                return login(a);
            }
            case "/user/sendcode": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("^1[3-9]\\d{9}$")) return refuse("手机号格式错误");
                String code = digits(6);
                smsCodes.put(phone, code);
                System.out.println("[SMS stand-in] " + phone + " 验证码 " + code);
                return ok("发送成功", null);
            }
            case "/user/bindphone": {
                Account a = byToken(p.get("token"));
                if (a == null) return refuse("未登录");
                String phone = p.getOrDefault("phone", "");
                if (p.get("code") == null || !p.get("code").equals(smsCodes.get(phone))) return refuse("验证码错误");
                smsCodes.remove(phone);
                a.phone = phone;
                return ok("绑定成功", null);
            }
            case "/user/idcard":
                return idcard(p);
            case "/order/index":
                return order(p);
            case "/role/report":
                reports.add(p);
                return ok("上报成功", null);
            default:
                return refuse("地址不存在 " + path);
        }
    }

    private JSONObject init(Map<String, String> p) throws Exception {
        if (p.getOrDefault("gid", "").isEmpty()) return refuse("缺少游戏id");
        String device = p.getOrDefault("mac", "") + "|" + p.getOrDefault("imei", "");
        String duid = duids.computeIfAbsent(device, d -> UUID.randomUUID().toString());
        JSONObject data = new JSONObject()
                .put("duid", duid)
                .put("ctokenapi", base + "/client/token")
                .put("oapi", base + "/order/index")
                .put("papi", base + "/push")
                .put("ph", "1")
                .put("pext2", base + "/h5/index.html")
                .put("pext3", base + "/game/index.html");
        if (utype != null) data.put("utype", utype).put("uurl", uurl).put("uct", uct).put("uvs", uvs);
        if (nurl != null) data.put("nurl", nurl);
        return ok("", data);
    }

    private JSONObject login(Account a) throws Exception {
        a.token = UUID.randomUUID().toString();
        return ok("登录成功", new JSONObject()
                .put("userid", a.uid)
                .put("username", a.uname)
                .put("token", a.token)
                .put("upwd", a.pwd)
                .put("phone", a.phone)
                .put("isRegister", a.phone.isEmpty() ? 0 : 1)
                .put("buoy", buoy)
                .put("idcard", a.realName ? 0 : realNameMode));
    }

    private JSONObject idcard(Map<String, String> p) throws Exception {
        Account a = accounts.get(p.getOrDefault("uname", ""));
        if (a == null || !a.pwd.equals(p.get("pwd"))) return refuse("帐号或密码错误");
        String name = p.getOrDefault("name", "");
        if (!name.matches("^[\\u4e00-\\u9fa5·]{2,20}$")) return refuse("姓名错误");
        String id = p.getOrDefault("idcard", "");
        LocalDate birth;
        try {
            if (!id.matches("^\\d{17}[\\dXx]$")) throw new IllegalArgumentException();
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
        } catch (Exception e) {
            return refuse("身份证号错误");
        }
        if (Period.between(birth, LocalDate.now()).getYears() < 18) {
            JSONObject answer = refuse("未成年");
            answer.put("data", new JSONObject().put("code", 1)
                    .put("info", "未成年人请点此了解防沉迷规定").put("burl", base + "/antiaddiction"));
            return answer;
        }
        a.realName = true;
        return ok("认证成功", null);
    }

    private JSONObject order(Map<String, String> p) throws Exception {
        if (byToken(p.get("token")) == null) return refuse("未登录");
        if (p.getOrDefault("doid", "").isEmpty()) return refuse("订单号不能为空");
        double money;
        try {
            money = Double.parseDouble(p.getOrDefault("dmoney", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) return refuse("金额错误");
        orders.add(p);
        if (!paidOrders.contains(p.get("doid"))) return refuse("订单未支付");
        return ok("支付成功", new JSONObject().put("orderId", "YX" + ids.incrementAndGet()));
    }

    private Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) return a;
        }
        return null;
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private static JSONObject ok(String msg, JSONObject data) throws Exception {
        JSONObject answer = new JSONObject().put("state", 1).put("msg", msg);
        return data == null ? answer : answer.put("data", data);
    }

    private static JSONObject refuse(String msg) {
        try {
            return new JSONObject().put("state", 0).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}

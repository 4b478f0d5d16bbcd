/*
 * Serves the app's HTTP API from in-memory state built from the data file: handle sends /api/v1/
 * calls to api under the server's lock, and makes report PDFs, page PNGs, APK bytes and H5 pages
 * on request, with 404 for unknown names. The auth calls, app/findNewestVersion and report/ need
 * no token; the rest look up the token header in sessions and answer code 3000 when it is unknown.
 * Each JSON answer goes out as HTTP 200 carrying code, success, msg and data. SMS codes are kept
 * per phone and purpose and work once.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The stand-in for the app's server, for tests and manual runs: serves /api/v1/ as the app's UserApi
 * expects, plus the files, images, APK and H5 pages its answers point to. State lives in memory,
 * seeded from /stubserver/stub-data.json. Listens on 127.0.0.1 only.
 */
public class StubServer {

    private static final String API = "/api/v1/";
    private static final int CODE_OK = 200;
    private static final int CODE_ERROR = 500;
    private static final int CODE_TOKEN_TIME_OUT = 3000;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Named> agencies;
    private final List<Named> packages;
    private final List<AgencyDates> agencyDates;
    private final List<PreOrder> preOrders = new ArrayList<>();
    private final List<Report> reports;
    private Version version;
    /** token -> user id */
    private final Map<String, Integer> sessions = new HashMap<>();
    /** phone + "/" + purpose -> code not used yet */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> last code sent, whatever the purpose */
    private final Map<String, String> lastSms = new HashMap<>();
    private int nextUserId;
    private int nextPreOrderId = 1;

    private StubServer(HttpServer server, Data data) {
        this.server = server;
        for (User u : data.users) {
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        agencies = data.agencies;
        packages = data.packages;
        agencyDates = data.agencyDates;
        reports = data.reports;
        version = data.version;
        LocalDate today = LocalDate.now();
        for (SeedPreOrder s : data.preOrders) {
            User u = users.get(s.uid);
            PreOrder p = new PreOrder();
            p.id = nextPreOrderId++;
            p.uid = s.uid;
            p.rname = u.rname;
            p.phone = u.uname;
            p.aname = find(agencies, s.aid).name;
            p.pname = find(packages, s.pid).name;
            p.rdate = today.plusDays(s.dayOffset).toString();
            p.period = s.period;
            p.status = s.status;
            preOrders.add(p);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from the data file. */
    public static StubServer start(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/stub-data.json")) {
            Data data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer stub = new StubServer(http, data);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("StubServer listening on " + stub.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Forgets every token: the next protected call answers code 3000. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** Replaces the version that app/findNewestVersion answers. */
    public synchronized void publishVersion(int code, String name, String desc, boolean forced) {
        Version v = new Version();
        v.code = code;
        v.name = name;
        v.desc = desc;
        v.forced = forced;
        version = v;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                String name = path.substring(API.length());
                if (name.startsWith("user/files/")) {
                    sendBytes(ex, pdfOf(name.substring("user/files/".length())), "application/pdf");
                } else {
                    Reply reply;
                    synchronized (this) {
                        reply = api(name, ex);
                    }
                    sendJson(ex, reply);
                }
            } else if (path.startsWith("/files/") && path.endsWith(".pdf")) {
                sendBytes(ex, pdfOf(path.substring("/files/".length(), path.length() - ".pdf".length())), "application/pdf");
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                sendBytes(ex, pageImage(path.substring("/img/".length(), path.length() - ".png".length())), "image/png");
            } else if (path.startsWith("/apk/")) {
                sendBytes(ex, apk(path.substring("/apk/".length())), "application/vnd.android.package-archive");
            } else if (path.startsWith("/h5/")) {
                sendBytes(ex, h5Page(path), "text/html; charset=utf-8");
            } else {
                sendBytes(ex, null, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, Reply.fail(CODE_ERROR, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private Reply api(String name, HttpExchange ex) throws IOException {
        switch (name) {
            case "auth":
                return login(form(ex));
            case "auth/loginPC":
                return loginSms(form(ex));
            case "auth/getLoginVcode":
                return sendSms(form(ex).get("username"), "login");
            case "auth/getRegVcode":
                return sendSms(form(ex).get("uname"), "register");
            case "auth/getRepwdVcode":
                return getRepwdVcode(form(ex).get("uname"));
            case "auth/register":
                return register(json(ex));
            case "auth/repwd":
                return repwd(json(ex));
            case "app/findNewestVersion":
                return Reply.ok(versionJson());
            default:
                break;
        }
        if (name.startsWith("report/")) {
            String id = name.substring("report/".length());
            if (id.endsWith("/imgs")) {
                return reportImgs(id.substring(0, id.length() - "/imgs".length()));
            }
            return Reply.ok(reportsOf(id));
        }
        User user = userOf(ex.getRequestHeaders().getFirst("token"));
        if (user == null) {
            return Reply.fail(CODE_TOKEN_TIME_OUT, "登录已过期，请重新登录");
        }
        switch (name) {
            case "userInfo/updateInfo":
                return updateInfo(user, json(ex));
            case "userInfo/updatePwd":
                return updatePwd(user, json(ex));
            case "user/getAgencyList":
                return Reply.ok(agencies);
            case "user/getPackageList":
                return Reply.ok(packages);
            case "user/getAgencyRdateList":
                return Reply.ok(disDates());
            case "user/reServer":
                return reServer(user, json(ex));
            case "user/getReServerList":
                return Reply.ok(preOrdersOf(user));
            case "user/canneclReServer":
                return cancelPreOrder(user, form(ex).get("rid"));
            case "user/getReportList":
                return Reply.ok(reportsOf(String.valueOf(user.id)));
            default:
                return Reply.fail(CODE_ERROR, "接口不存在：" + name);
        }
    }

    // ---------------------------------------------------------------- auth and account

    private Reply login(Map<String, String> form) {
        User user = userByPhone(form.get("username"));
        if (user == null || !user.pwd.equals(form.get("passwd"))) {
            return Reply.fail(CODE_ERROR, "用户名或密码错误");
        }
        return Reply.ok(loginData(user), "登录成功");
    }

    private Reply loginSms(Map<String, String> form) {
        String phone = form.get("username");
        User user = userByPhone(phone);
        if (user == null) {
            return Reply.fail(CODE_ERROR, "该手机号未注册");
        }
        if (!useSmsCode(phone, "login", form.get("smscode"))) {
            return Reply.fail(CODE_ERROR, "验证码错误");
        }
        return Reply.ok(loginData(user), "登录成功");
    }

    private Reply getRepwdVcode(String phone) {
        if (userByPhone(phone) == null) {
            return Reply.fail(CODE_ERROR, "该手机号未注册");
        }
        return sendSms(phone, "reset");
    }

    private Reply sendSms(String phone, String purpose) {
        if (isEmpty(phone)) {
            return Reply.fail(CODE_ERROR, "手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + purpose, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + " [" + purpose + "]: " + code);
        return Reply.ok(null, "验证码已发送");
    }

    /** True once for the code last sent to this phone for this purpose; a wrong code leaves it unused. */
    private boolean useSmsCode(String phone, String purpose, String code) {
        String key = phone + "/" + purpose;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private Reply register(JsonObject ao) {
        String phone = str(ao, "uname");
        String pwd = str(ao, "pwd");
        if (isEmpty(phone) || isEmpty(pwd)) {
            return Reply.fail(CODE_ERROR, "手机号和密码不能为空");
        }
        if (userByPhone(phone) != null) {
            return Reply.fail(CODE_ERROR, "该手机号已注册");
        }
        if (!useSmsCode(phone, "register", str(ao, "vcode"))) {
            return Reply.fail(CODE_ERROR, "验证码错误");
        }
        User user = new User();
        user.id = nextUserId++;
        user.uname = phone;
        user.phone = phone;
        user.pwd = pwd;
        users.put(user.id, user);
        return Reply.ok(null, "注册成功");
    }

    private Reply repwd(JsonObject ao) {
        String phone = str(ao, "uname");
        String pwd = str(ao, "pwd");
        User user = userByPhone(phone);
        if (user == null) {
            return Reply.fail(CODE_ERROR, "该手机号未注册");
        }
        if (isEmpty(pwd)) {
            return Reply.fail(CODE_ERROR, "密码不能为空");
        }
        if (!useSmsCode(phone, "reset", str(ao, "vcode"))) {
            return Reply.fail(CODE_ERROR, "验证码错误");
        }
        user.pwd = pwd;
        return Reply.ok(null, "密码重置成功");
    }

    private Reply updateInfo(User user, JsonObject partial) {
        JsonObject merged = gson.toJsonTree(user).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : partial.entrySet()) {
            // id names the user and pwd changes through updatePwd only
            if (!e.getValue().isJsonNull() && !e.getKey().equals("id") && !e.getKey().equals("pwd")) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        User updated = gson.fromJson(merged, User.class);
        users.put(updated.id, updated);
        JsonObject ro = new JsonObject();
        ro.add("user", userJson(updated));
        return Reply.ok(ro, "修改成功");
    }

    private Reply updatePwd(User user, JsonObject ao) {
        String pwd = str(ao, "pwd");
        if (isEmpty(pwd)) {
            return Reply.fail(CODE_ERROR, "密码不能为空");
        }
        user.pwd = pwd;
        return Reply.ok(null, "密码修改成功");
    }

    private JsonObject loginData(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", userJson(user));
        return data;
    }

    private User userOf(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.uname.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user as the app's User bean, without the password. */
    private JsonObject userJson(User user) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        json.remove("pwd");
        return json;
    }

    // ---------------------------------------------------------------- pre-orders

    private List<DisDate> disDates() {
        LocalDate today = LocalDate.now();
        List<DisDate> list = new ArrayList<>();
        for (AgencyDates a : agencyDates) {
            for (int offset : a.offsets) {
                DisDate d = new DisDate();
                d.id = list.size() + 1;
                d.aid = a.aid;
                d.rdate = today.plusDays(offset).toString();
                d.dnum = a.dnum;
                list.add(d);
            }
        }
        return list;
    }

    private Reply reServer(User user, JsonObject ao) {
        PreOrder p = new PreOrder();
        p.id = nextPreOrderId++;
        p.uid = user.id;
        p.rname = str(ao, "rname");
        p.phone = str(ao, "uphone");
        p.aname = str(ao, "aname");
        p.pname = str(ao, "pname");
        p.rdate = str(ao, "rdate");
        p.period = str(ao, "period");
        p.status = 0;
        preOrders.add(p);
        return Reply.ok(null, "预约成功");
    }

    private List<PreOrder> preOrdersOf(User user) {
        List<PreOrder> list = new ArrayList<>();
        for (PreOrder p : preOrders) {
            if (p.uid == user.id) {
                list.add(p);
            }
        }
        return list;
    }

    private Reply cancelPreOrder(User user, String rid) {
        for (PreOrder p : preOrdersOf(user)) {
            if (String.valueOf(p.id).equals(rid)) {
                p.status = 1;
                return Reply.ok(null, "取消成功");
            }
        }
        return Reply.fail(CODE_ERROR, "预约不存在");
    }

    // ---------------------------------------------------------------- version and reports

    private JsonObject versionJson() {
        JsonObject v = new JsonObject();
        v.addProperty("code", version.code);
        v.addProperty("name", version.name);
        v.addProperty("desc", version.desc);
        v.addProperty("url", baseUrl() + "/apk/" + apkName());
        v.addProperty("forced", version.forced);
        v.addProperty("isForced", version.forced);
        v.addProperty("size", apkBytes().length);
        return v;
    }

    private String apkName() {
        return "tortarex_V" + version.name + ".apk";
    }

    private JsonArray reportsOf(String customerId) {
        JsonArray list = new JsonArray();
        for (Report r : reports) {
            if (!String.valueOf(r.uid).equals(customerId)) {
                continue;
            }
            User user = users.get(r.uid);
            JsonObject data = new JsonObject();
            data.addProperty("aname", find(agencies, r.aid).name);
            data.addProperty("ccode", r.ccode);
            data.addProperty("rname", user.rname);
            data.addProperty("tdate", epochMillis(r.tdate));
            data.addProperty("uphone", user.uname);
            JsonArray files = new JsonArray();
            for (ReportFile f : r.files) {
                JsonObject file = new JsonObject();
                file.addProperty("id", f.id);
                file.addProperty("createTime", epochMillis(f.createTime));
                file.addProperty("reportTypeName", f.reportTypeName);
                file.addProperty("url", baseUrl() + "/files/" + f.id + ".pdf");
                files.add(file);
            }
            data.add("reportFileList", files);
            list.add(data);
        }
        return list;
    }

    private Reply reportImgs(String reportId) {
        ReportFile file = reportFile(reportId);
        if (file == null) {
            return Reply.fail(CODE_ERROR, "报告不存在");
        }
        JsonArray list = new JsonArray();
        for (int sort : file.pages) {
            JsonObject img = new JsonObject();
            img.addProperty("sort", sort);
            img.addProperty("url", baseUrl() + "/img/" + reportId + "-" + sort + ".png");
            list.add(img);
        }
        return Reply.ok(list);
    }

    private synchronized ReportFile reportFile(String id) {
        for (Report r : reports) {
            for (ReportFile f : r.files) {
                if (f.id.equals(id)) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A one-page PDF of some tens of KB for a known report file, else null. */
    private byte[] pdfOf(String id) {
        ReportFile file = reportFile(id);
        if (file == null) {
            return null;
        }
        StringBuilder content = new StringBuilder("BT /F1 24 Tf 72 760 Td (Report " + id + ") Tj ET\n");
        for (int i = 0; content.length() < 40 * 1024; i++) {
            content.append("% padding line ").append(i).append(" of the stub report file\n");
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A page picture for "<reportId>-<sort>" of a known report file, else null. */
    private byte[] pageImage(String name) throws IOException {
        int dash = name.lastIndexOf('-');
        ReportFile file = dash < 0 ? null : reportFile(name.substring(0, dash));
        String sort = name.substring(dash + 1);
        if (file == null || !file.pages.contains(sort.matches("\\d{1,9}") ? Integer.valueOf(sort) : null)) {
            return null;
        }
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(new Color(0x2E, 0x8B, 0x57));
        g.fillRect(0, 0, 300, 50);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString("Report " + file.id, 16, 32);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = 80; y < 360; y += 20) {
            g.fillRect(16, y, 268, 6);
        }
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        g.drawString("Page " + sort + " / " + file.pages.size(), 110, 385);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private synchronized byte[] apk(String name) {
        return name.equals(apkName()) ? apkBytes() : null;
    }

    /** Some bytes standing for the APK of the current version. */
    private byte[] apkBytes() {
        byte[] bytes = new byte[96 * 1024];
        new Random(version.code).nextBytes(bytes);
        return bytes;
    }

    private byte[] h5Page(String path) {
        String title = path.substring(path.lastIndexOf('/') + 1);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + path + "</p></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Named> T find(List<T> list, int id) {
        for (T t : list) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static long epochMillis(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body(ex).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        String body = body(ex);
        return body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }

    private void sendJson(HttpExchange ex, Reply reply) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", reply.code);
        envelope.addProperty("success", reply.code == CODE_OK);
        envelope.addProperty("msg", reply.msg);
        envelope.add("data", gson.toJsonTree(reply.data));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends raw bytes with Content-Length, or 404 when there are none. */
    private static void sendBytes(HttpExchange ex, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            bytes = "Not Found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(404, bytes.length);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- data

    private static final class Reply {
        final int code;
        final String msg;
        final Object data;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(CODE_OK, "操作成功", data);
        }

        static Reply ok(Object data, String msg) {
            return new Reply(CODE_OK, msg, data);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    /** The data file. */
    private static final class Data {
        List<User> users;
        List<Named> agencies;
        List<Named> packages;
        List<AgencyDates> agencyDates;
        List<SeedPreOrder> preOrders;
        List<Report> reports;
        Version version;
    }

    /** The app's User bean, with the password kept here only. */
    private static final class User {
        int id;
        String uname;
        String pwd;
        String phone;
        String rname;
        String idc;
        String age;
        String gender;
        String marry;
        String mail;
        String cname;
        String department;
    }

    /** Agency (centre) and Product (package): {id, name}. */
    private static class Named {
        int id;
        String name;
    }

    private static final class AgencyDates {
        int aid;
        int dnum;
        List<Integer> offsets;
    }

    private static final class DisDate {
        int id;
        int aid;
        String rdate;
        int dnum;
    }

    private static final class SeedPreOrder {
        int uid;
        int aid;
        int pid;
        int dayOffset;
        String period;
        int status;
    }

    /** The app's PreOrderRO; uid stays on the server. */
    private static final class PreOrder {
        int id;
        transient int uid;
        String rname;
        String phone;
        String aname;
        String pname;
        String rdate;
        String period;
        int status;
    }

    private static final class Report {
        int uid;
        int aid;
        String ccode;
        String tdate;
        List<ReportFile> files;
    }

    private static final class ReportFile {
        String id;
        String reportTypeName;
        String createTime;
        List<Integer> pages;
    }

    private static final class Version {
        int code;
        String name;
        String desc;
        boolean forced;
    }
}

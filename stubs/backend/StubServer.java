// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) on loopback.
// It answers the operations on /app/api (code under OPT) from in-memory state seeded by data.json,
// takes the avatar upload, serves static files and web pages, and plays the custody payment
// gateway (orders stay unpaid until completeOrder is called).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** One operation: computes the reply from the request and the state. */
    public interface Op {
        JSONObject run(Req r) throws Exception;
    }

    /** What completing a paid order of one type does to the state. */
    public interface PayAction {
        void apply(State st, JSONObject order);
    }

    /** Thrown by a handler to answer with an error envelope at once. */
    public static class Refused extends RuntimeException {
        final JSONObject reply;

        Refused(JSONObject reply) {
            super(reply.getString("msg"));
            this.reply = reply;
        }
    }

    public static final int PAGE_SIZE = 18;
    private static final String KEY_3DES = "quanotix3desStandInKey24";

    private final Map<Integer, Op> ops = new HashMap<>();
    private final Map<String, PayAction> payActions = new HashMap<>();
    final File dir;
    final File uploadDir;
    private HttpServer http;
    private State state;
    boolean verbose;

    StubServer(File dir) throws IOException {
        this.dir = dir;
        this.uploadDir = java.nio.file.Files.createTempDirectory("stubserver-files").toFile();
        this.state = State.load(new File(dir, "data.json"));
        // Every area registers its operations and payment actions here.
        OpsAccount.register(this);
        OpsAccountTab.register(this);
        OpsApp.register(this);
        OpsSession.register(this);
        OpsBids.register(this);
        OpsMoney.register(this);
        OpsMore.register(this);
        OpsCentre.register(this);
        OpsDebt.register(this);
        OpsHome.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in on " + s.url() + " (data " + new File(s.dir, "data.json") + ")");
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(findDir());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Stops the server and removes the uploaded files. */
    public void stop() {
        http.stop(0);
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(uploadDir.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads the seed data: users, bids, orders and SMS codes start over. */
    public synchronized void reset() {
        state = State.load(new File(dir, "data.json"));
    }

    public synchronized State state() {
        return state;
    }

    public synchronized JSONObject user(String id) {
        return state.user(id);
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return state.sms.get(phone);
    }

    /** Makes the next request of this user answer -2 (login expired) until a new login. */
    public synchronized void expire(String userId) {
        state.user(userId).put("expired", true);
    }

    public synchronized JSONObject order(String orderId) {
        return state.orders.get(orderId);
    }

    public synchronized String lastOrderId() {
        String last = null;
        for (String id : state.orders.keySet())
            last = id;
        return last;
    }

    /**
     * Completes an unpaid order: applies the action registered for its type and marks it paid.
     * Returns false when the order was already paid.
     */
    public synchronized boolean completeOrder(String orderId) {
        JSONObject order = state.orders.get(orderId);
        if (order == null)
            throw new IllegalArgumentException("no order " + orderId);
        if ("paid".equals(order.getString("status")))
            return false;
        PayAction action = payActions.get(order.getString("type"));
        if (action == null)
            throw new IllegalStateException("no payment action for type " + order.getString("type"));
        action.apply(state, order);
        order.put("status", "paid");
        order.put("paidTime", System.currentTimeMillis());
        return true;
    }

    // ---- registration, used by the Ops* classes ----

    public void op(int code, Op op) {
        ops.put(code, op);
    }

    public void payAction(String type, PayAction action) {
        payActions.put(type, action);
    }

    /**
     * Opens an unpaid order and answers with htmlParam, the page whose form posts the order to the
     * gateway. fields (may be null) are kept in the order for its payment action.
     */
    public JSONObject pay(Req r, String type, String userId, double amount, JSONObject fields) {
        JSONObject order = new JSONObject();
        if (fields != null)
            order.putAll(fields);
        String orderId = "P" + (100000 + state.orders.size() + 1);
        order.put("orderId", orderId);
        order.put("type", type);
        order.put("userId", userId);
        order.put("amount", amount);
        order.put("status", "unpaid");
        order.put("posted", false);
        order.put("time", System.currentTimeMillis());
        state.orders.put(orderId, order);
        JSONObject reply = ok("请在支付页面完成操作");
        reply.put("orderId", orderId);
        reply.put("htmlParam", Web.payForm(r.base, order));
        return reply;
    }

    // ---- envelope and shape helpers ----

    public static JSONObject ok() {
        return ok("操作成功");
    }

    public static JSONObject ok(String msg) {
        JSONObject jo = new JSONObject();
        jo.put("error", -1);
        jo.put("msg", msg);
        return jo;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject jo = new JSONObject();
        jo.put("error", code);
        jo.put("msg", msg);
        return jo;
    }

    /** For throwing: throw refuse(0, "..."). */
    public static Refused refuse(int code, String msg) {
        return new Refused(fail(code, msg));
    }

    /** The rows of page currPage (1-based), PAGE_SIZE per page. */
    public static JSONArray slice(JSONArray all, int currPage) {
        JSONArray out = new JSONArray();
        int from = Math.max(0, (currPage - 1) * PAGE_SIZE);
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++)
            out.add(all.get(i));
        return out;
    }

    /** Puts the requested page under "list" and the count under "totalNum". */
    public static JSONObject list(JSONObject reply, JSONArray all, Req r) {
        reply.put("list", slice(all, r.currPage()));
        reply.put("totalNum", all.size());
        return reply;
    }

    /** {page:[rows of the requested page], totalCount}, for replies shaped page/records/newsList. */
    public static JSONObject page(JSONArray all, Req r) {
        JSONObject page = new JSONObject();
        page.put("page", slice(all, r.currPage()));
        page.put("totalCount", all.size());
        return page;
    }

    /** A date as the app's Time object (the fields of a serialized java.util.Date). */
    public static JSONObject time(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        JSONObject t = new JSONObject();
        t.put("time", ms);
        t.put("year", c.get(Calendar.YEAR) - 1900);
        t.put("month", c.get(Calendar.MONTH));
        t.put("date", c.get(Calendar.DAY_OF_MONTH));
        t.put("day", c.get(Calendar.DAY_OF_WEEK) - 1);
        t.put("hours", c.get(Calendar.HOUR_OF_DAY));
        t.put("minutes", c.get(Calendar.MINUTE));
        t.put("seconds", c.get(Calendar.SECOND));
        t.put("timezoneOffset", -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000);
        return t;
    }

    public static String encrypt3DES(String text) {
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY_3DES.getBytes(StandardCharsets.US_ASCII), "DESede"));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the value is not a 3DES text of the shared key. */
    public static String decrypt3DES(String base64) {
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY_3DES.getBytes(StandardCharsets.US_ASCII), "DESede"));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app/api")) {
                api(ex);
            } else if (path.equals("/app/upload")) {
                synchronized (this) {
                    Web.upload(this, ex);
                }
            } else if (path.startsWith("/files/")) {
                Web.file(this, ex, path.substring("/files/".length()));
            } else {
                synchronized (this) {
                    Web.page(this, ex, path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        JSONObject reply;
        synchronized (this) {
            Req r = new Req(this, state, params, base(ex));
            Op op = null;
            try {
                op = ops.get(Integer.parseInt(params.get("OPT").trim()));
            } catch (Exception ignored) {
            }
            if (op == null) {
                reply = fail(0, "unknown OPT");
            } else {
                try {
                    reply = op.run(r);
                } catch (Refused e) {
                    reply = e.reply;
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = fail(0, "服务器错误：" + e);
                }
            }
        }
        if (verbose)
            System.out.println("OPT=" + params.get("OPT") + " " + params + " -> " + reply.get("error") + " " + reply.get("msg"));
        sendJson(ex, reply);
    }

    /** The query string and, for a form POST, the body, decoded. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), map);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && (type == null || type.startsWith("application/x-www-form-urlencoded")))
            decode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void decode(String query, Map<String, String> map) {
        if (query == null || query.isEmpty())
            return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** "http://host:port" as the client addressed this server. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static void sendJson(HttpExchange ex, JSONObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** stubs/backend: the backend.dir property, else under the working directory or above the classes. */
    private static File findDir() {
        String prop = System.getProperty("backend.dir");
        if (prop != null)
            return new File(prop);
        File cwd = new File("stubs/backend");
        if (new File(cwd, "data.json").exists())
            return cwd;
        try {
            File f = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile())
                if (new File(f, "stubs/backend/data.json").exists())
                    return new File(f, "stubs/backend");
        } catch (Exception ignored) {
        }
        return cwd;
    }
}

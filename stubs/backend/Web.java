// Stand-in for the app's backend: everything outside /app/api. The avatar upload, static files,
// the web pages the app opens, and the custody payment gateway (汇付), which records the posted
// order and answers that it is unpaid.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

class Web {

    /** Multipart POST with imgFile, type and userId; stores the file and serves it under /files/head/. */
    static void upload(StubServer s, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            StubServer.sendJson(ex, StubServer.fail(0, "请上传图片"));
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        multipart(StubServer.readAll(ex.getRequestBody()), boundary, fields, files);
        JSONObject user = s.state().user(fields.get("userId"));
        if (user == null) {
            StubServer.sendJson(ex, StubServer.fail(-2, "登录已过期，请重新登录"));
            return;
        }
        byte[] data = files.get("imgFile");
        if (data == null || data.length == 0) {
            StubServer.sendJson(ex, StubServer.fail(0, "请选择图片"));
            return;
        }
        String name = user.getString("id") + "_" + System.currentTimeMillis() + "_"
                + fields.get("imgFile.filename").replaceAll("[^A-Za-z0-9._-]", "_");
        File head = new File(s.uploadDir, "head");
        head.mkdirs();
        Files.write(new File(head, name).toPath(), data);
        user.put("headImg", "/files/head/" + name);
        JSONObject reply = StubServer.ok("头像上传成功");
        reply.put("filename", "/files/head/" + name);
        StubServer.sendJson(ex, reply);
    }

    /** Splits a multipart body into text fields and file parts (a file's name under "<part>.filename"). */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0)
                break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                files.put(name, content);
                fields.put(name + ".filename", filename);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8).trim());
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0)
            at = headers.indexOf(";" + key + "=\"");
        if (at < 0)
            return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    /** /files/...: uploaded files first, then stubs/backend/files. */
    static void file(StubServer s, HttpExchange ex, String rel) throws IOException {
        File f = new File(s.uploadDir, rel);
        if (!f.isFile())
            f = new File(new File(s.dir, "files"), rel);
        if (rel.contains("..") || !f.isFile()) {
            StubServer.send(ex, 404, "text/plain", ("not found: /files/" + rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, contentType(rel), Files.readAllBytes(f.toPath()));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png"))
            return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg"))
            return "image/jpeg";
        if (n.endsWith(".html"))
            return "text/html; charset=utf-8";
        if (n.endsWith(".apk"))
            return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** The web pages: the recharge page, the share-income page and the payment gateway. */
    static void page(StubServer s, HttpExchange ex, String path) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        String base = StubServer.base(ex);
        String body;
        if (path.equals("/pay/gateway")) {
            body = gateway(s.state().orders.get(p.get("orderId")), p);
        } else if (path.equals("/front/account/rechargeApp")) {
            body = recharge(s, p, base);
        } else if (path.equals("/app/shareIncome")) {
            String avatar = p.getOrDefault("avator", "");
            body = "<h3>晒收益</h3>"
                    + (avatar.isEmpty() ? "" : "<img src=\"" + (avatar.startsWith("/") ? base + avatar : esc(avatar)) + "\" width=\"64\"/>")
                    + "<p>" + esc(p.getOrDefault("recommend", "")) + " 在全诺理财累计赚取收益 <b>"
                    + esc(p.getOrDefault("income", "0")) + "</b> 元</p>";
        } else {
            StubServer.send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", html(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The gateway records the posted form on its order and answers that the payment is pending. */
    private static String gateway(JSONObject order, Map<String, String> form) {
        if (order == null)
            return "<h3>汇付资金托管</h3><p id=\"pay-status\">订单不存在</p>";
        order.put("posted", true);
        order.put("postedForm", new JSONObject(new HashMap<String, Object>(form)));
        String status = "paid".equals(order.getString("status")) ? "订单已支付" : "支付处理中，订单未支付";
        return "<h3>汇付资金托管</h3><p>订单号：" + esc(order.getString("orderId")) + "</p>"
                + "<p>业务：" + esc(order.getString("type")) + "</p>"
                + "<p>金额：" + String.format("%.2f", order.getDoubleValue("amount")) + " 元</p>"
                + "<p id=\"pay-status\">" + status + "</p>";
    }

    /** GET shows the balance and an amount form; POST opens a recharge order and goes to the gateway. */
    private static String recharge(StubServer s, Map<String, String> p, String base) {
        JSONObject user = s.state().user(p.get("id"));
        if (user == null)
            return "<h3>充值</h3><p>请先登录</p>";
        String amount = p.getOrDefault("amount", "");
        if (!amount.isEmpty()) {
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value >= 100) {
                Req r = new Req(s, s.state(), p, base);
                String orderId = s.pay(r, "充值", user.getString("id"), value, null).getString("orderId");
                return payBody(base, s.order(orderId));
            }
        }
        return "<h3>充值</h3><p>可用余额：" + String.format("%.2f", user.getDoubleValue("balance")) + " 元</p>"
                + (amount.isEmpty() ? "" : "<p>充值金额不能少于100元</p>")
                + "<form method=\"post\" action=\"" + base + "/front/account/rechargeApp\">"
                + "<input type=\"hidden\" name=\"id\" value=\"" + esc(user.getString("id")) + "\"/>"
                + "<input type=\"number\" name=\"amount\" placeholder=\"充值金额\"/>"
                + "<input type=\"submit\" value=\"充值\"/></form>";
    }

    /** htmlParam: a page whose form posts the order to the gateway at once. */
    static String payForm(String base, JSONObject order) {
        return html(payBody(base, order));
    }

    private static String payBody(String base, JSONObject order) {
        return "<form method=\"post\" action=\"" + base + "/pay/gateway\">"
                + "<input type=\"hidden\" name=\"orderId\" value=\"" + order.getString("orderId") + "\"/>"
                + "<input type=\"hidden\" name=\"type\" value=\"" + esc(order.getString("type")) + "\"/>"
                + "<input type=\"hidden\" name=\"amount\" value=\"" + order.getDoubleValue("amount") + "\"/>"
                + "<p>正在前往汇付资金托管……</p><input type=\"submit\" value=\"继续\"/></form>"
                + "<script>document.forms[0].submit();</script>";
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

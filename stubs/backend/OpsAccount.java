// Stand-in for the app's backend: log in, register, SMS codes and the logged-in user.
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

class OpsAccount {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.op(301, OpsAccount::login);
        s.op(302, OpsAccount::registerUser);
        s.op(303, OpsAccount::smsCode);
        s.op(304, OpsAccount::refresh);
    }

    /** 301: username (user name or phone), pwd = 3DES(password). */
    static JSONObject login(Req r) {
        if (!r.has("username") || !r.has("pwd"))
            return fail(0, "请输入用户名和密码");
        JSONObject u = r.st.userByLogin(r.p("username"));
        if (u == null)
            return fail(0, "用户名不存在");
        if (!u.getString("password").equals(StubServer.decrypt3DES(r.p("pwd"))))
            return fail(0, "密码错误，请重新输入");
        return loggedIn(u, "登录成功");
    }

    /** 302: cellPhone, randomCode (the SMS code), pwd = 3DES(password); the new user is logged in. */
    static JSONObject registerUser(Req r) {
        String phone = r.p("cellPhone");
        if (!phone.matches("1\\d{10}"))
            return fail(0, "请输入有效的11位手机号码");
        if (r.st.userByLogin(phone) != null)
            return fail(0, "该手机号已注册");
        String code = r.st.sms.get(phone);
        if (code == null || !code.equals(r.p("randomCode")))
            return fail(0, "验证码错误");
        String password = StubServer.decrypt3DES(r.p("pwd"));
        if (password == null || password.isEmpty())
            return fail(0, "请输入密码");
        r.st.sms.remove(phone);
        JSONObject u = State.copy(r.st.obj("newUser"));
        u.put("id", r.st.newId());
        u.put("username", phone);
        u.put("cellPhone", phone);
        u.put("password", password);
        u.put("registerTime", System.currentTimeMillis());
        r.st.list("users").add(u);
        return loggedIn(u, "注册成功");
    }

    /** 303: cellPhone, type (1 register: the phone must be new; 2 password: it must be registered). */
    static JSONObject smsCode(Req r) {
        String phone = r.p("cellPhone");
        if (!phone.matches("1\\d{10}"))
            return fail(0, "请输入有效的11位手机号码");
        boolean known = r.st.userByPhone(phone) != null;
        if (r.i("type", 1) == 1 && known)
            return fail(0, "该手机号已注册");
        if (r.i("type", 1) == 2 && !known)
            return fail(0, "该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.st.sms.put(phone, code);
        if (r.srv.verbose)
            System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    /** 304: id; the logged-in user again. */
    static JSONObject refresh(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject reply = ok("已更新至最新数据");
        reply.put("user", user(u));
        return reply;
    }

    private static JSONObject loggedIn(JSONObject u, String msg) {
        u.put("cookieId", UUID.randomUUID().toString().replace("-", ""));
        u.put("expired", false);
        JSONObject reply = ok(msg);
        reply.put("user", user(u));
        return reply;
    }

    /** The user as the app's User entity reads it. */
    static JSONObject user(JSONObject u) {
        JSONObject jo = new JSONObject();
        jo.put("id", u.getString("id"));
        jo.put("username", u.getString("username"));
        jo.put("headImg", u.getString("headImg"));
        jo.put("vipStatus", u.getBooleanValue("vipStatus"));
        jo.put("creditLimit", u.getString("creditLimit"));
        jo.put("creditRating", u.getString("creditRating"));
        jo.put("pwd", StubServer.encrypt3DES(u.getString("password")));
        jo.put("cookieId", u.getString("cookieId"));
        jo.put("accountAmount", u.getDoubleValue("amount"));
        jo.put("availableBalance", u.getDoubleValue("balance"));
        jo.put("ipsAcctNo", u.getString("ipsAcctNo"));
        jo.put("businessLicense", u.getString("businessLicense"));
        return jo;
    }
}

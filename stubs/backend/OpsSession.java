// Stand-in for the app's backend: session and settings (password change/reset, invitations, push switches).
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class OpsSession {

    static void register(StubServer s) {
        s.op(5, OpsSession::verifyPhone);
        s.op(6, OpsSession::setPassword);
        s.op(28, OpsSession::promotion);
        s.op(29, OpsSession::invited);
        s.op(96, OpsSession::rebates);
        s.op(155, OpsSession::savePush);
        s.op(156, OpsSession::push);
    }

    /** 5: cellPhone, randomCode (an SMS code of type 2); a right code lets op 6 set the password once. */
    static JSONObject verifyPhone(Req r) {
        JSONObject u = r.st.userByPhone(r.p("cellPhone"));
        if (u == null)
            return fail(0, "该手机号未注册");
        String code = r.st.sms.get(r.p("cellPhone"));
        if (code == null || !code.equals(r.p("randomCode")))
            return fail(0, "验证码错误");
        r.st.sms.remove(r.p("cellPhone"));
        u.put("pwdVerified", true);
        return ok("验证成功");
    }

    /** 6: cellPhone, newpwd = 3DES(password); needs op 5 first. Logins made with the old password end. */
    static JSONObject setPassword(Req r) {
        JSONObject u = r.st.userByPhone(r.p("cellPhone"));
        if (u == null)
            return fail(0, "该手机号未注册");
        if (!u.getBooleanValue("pwdVerified"))
            return fail(0, "请先验证手机号码");
        String password = StubServer.decrypt3DES(r.p("newpwd"));
        if (password == null || !password.matches("[A-Za-z0-9]{6,16}"))
            return fail(0, "请输入6-16位字母和数字组成的密码");
        u.put("password", password);
        u.put("pwdVerified", false);
        u.put("expired", true);
        return ok("密码修改成功");
    }

    /** 28: id; the user's QR code and link, and the totals of the friends the user invited. */
    static JSONObject promotion(Req r) {
        JSONObject u = r.needUser("id");
        JSONArray invited = r.st.filter("invitations", "inviterId", u.getString("id"));
        double invest = 0, reward = 0;
        for (Object o : invited) {
            invest += ((JSONObject) o).getDoubleValue("invest_amount");
            reward += ((JSONObject) o).getDoubleValue("cps_reward");
        }
        JSONObject reply = ok();
        reply.put("promoteImg", u.getString("promoteImg"));
        reply.put("spreadLink", u.getString("spreadLink"));
        reply.put("down_png", r.st.obj("app").getString("downPng"));
        reply.put("count", invited.size());
        // Nobody invited: the sums are null, as a SUM over no rows.
        reply.put("investCount", invited.isEmpty() ? null : String.valueOf(invest));
        reply.put("cumulativeFinancialGain", invited.isEmpty() ? null : String.valueOf(reward));
        return reply;
    }

    /** 29: id, currPage; the users this user invited. */
    static JSONObject invited(Req r) {
        return pageOf(r, "invitations", "register_time");
    }

    /** 96: id, currPage; the rebates earned from invited users. */
    static JSONObject rebates(Req r) {
        return pageOf(r, "rebates", "invited_register_time");
    }

    /** The rows of an area whose inviterId is the user, with their time field as a Time object. */
    private static JSONObject pageOf(Req r, String area, String timeField) {
        JSONObject u = r.needUser("id");
        JSONArray rows = new JSONArray();
        for (Object o : r.st.filter(area, "inviterId", u.getString("id"))) {
            JSONObject row = State.copy((JSONObject) o);
            row.put(timeField, StubServer.time(row.getLongValue(timeField)));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(rows, r));
        return reply;
    }

    /** 155: userId, activityPush, investPush, billPush (1 on, 0 off). */
    static JSONObject savePush(Req r) {
        JSONObject push = r.needUser("userId").getJSONObject("push");
        for (String key : new String[] { "activityPush", "investPush", "billPush" })
            push.put(key, r.i(key, 0) == 1 ? 1 : 0);
        return ok("设置成功");
    }

    /** 156: userId; the user's push switches. */
    static JSONObject push(Req r) {
        JSONObject reply = ok();
        reply.putAll(r.needUser("userId").getJSONObject("push"));
        return reply;
    }
}

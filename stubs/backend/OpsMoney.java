// Stand-in for the app's backend: money. 天天盈, recharge, withdraw, the custody account (汇付) and
// the fund records; the payment actions apply an order when completeOrder is called.
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.StubServer.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Comparator;

class OpsMoney {

    static void register(StubServer s) {
        s.op(190, OpsMoney::daySummary);
        s.op(191, OpsMoney::dayBuyInfo);
        s.op(192, OpsMoney::dayBuy);
        s.op(193, OpsMoney::dayOutInfo);
        s.op(194, OpsMoney::dayOut);
        s.op(199, OpsMoney::custodyCheck);
        s.op(200, OpsMoney::custodyCheck);
        s.op(145, OpsMoney::balances);
        s.op(177, OpsMoney::recharge);
        s.op(144, OpsMoney::withdraw);
        s.op(146, OpsMoney::withdrawals);
        s.op(97, OpsMoney::fundRecords);
        s.op(175, OpsMoney::openInfo);
        s.op(176, OpsMoney::open);
        s.op(168, OpsMoney::authorize);
        s.op(172, OpsMoney::bindCard);

        s.payAction("开户", (st, o) -> st.user(o.getString("userId")).put("ipsAcctNo", "HF60000" + o.getString("orderId").substring(1)));
        s.payAction("授权", (st, o) -> st.user(o.getString("userId")).put("ipsAuthorized", true));
        s.payAction("绑定银行卡", (st, o) -> {
            JSONObject card = new JSONObject();
            card.put("bankName", "中国工商银行");
            card.put("cardNo", "6222 **** **** " + o.getString("orderId").substring(3));
            st.user(o.getString("userId")).getJSONArray("bankCards").add(card);
        });
        s.payAction("充值", (st, o) -> {
            JSONObject u = st.user(o.getString("userId"));
            double a = o.getDoubleValue("amount");
            add(u, "balance", a);
            add(u, "amount", a);
            flow(st, u, "6", "充值", 1, a);
        });
        s.payAction("提现", (st, o) -> {
            JSONObject u = st.user(o.getString("userId"));
            double a = o.getDoubleValue("amount");
            add(u, "balance", -a);
            add(u, "amount", -a);
            flow(st, u, "7", "提现", 2, a);
            JSONObject w = new JSONObject();
            w.put("id", st.newId());
            w.put("userId", u.getString("id"));
            w.put("amount", a);
            w.put("fee", o.getDoubleValue("fee"));
            w.put("withdrawType", o.getIntValue("withdrawType"));
            w.put("time", System.currentTimeMillis());
            w.put("status", 2);
            st.list("withdrawals").add(w);
        });
        s.payAction("天天盈投标", (st, o) -> {
            JSONObject u = st.user(o.getString("userId"));
            JSONObject fund = st.obj("dayFund");
            double a = o.getDoubleValue("amount");
            add(u, "balance", -a);
            add(u, "dayHolding", a);
            add(fund, "money", -a);
            add(fund, "today_invest_amount", a);
            flow(st, u, "7", "天天盈买入", 2, a);
        });
    }

    /** 190: userId; the fund, the user's part in it and the rates of the last days, newest first. */
    static JSONObject daySummary(Req r) {
        JSONObject u = r.needUser();
        JSONObject fund = r.st.obj("dayFund");
        JSONObject reply = ok();
        reply.put("dayId", fund.getString("dayId"));
        reply.put("money", fund.getDoubleValue("money"));
        reply.put("apr", fund.getDoubleValue("day_apr"));
        reply.put("year_apr", fund.getDoubleValue("year_apr"));
        reply.put("time", fund.getString("openTime"));
        reply.put("user_day_amout", u.getDoubleValue("dayYesterday"));
        reply.put("user_totalInterest", u.getDoubleValue("dayTotalInterest"));
        reply.put("user_my_money", u.getDoubleValue("balance"));
        reply.put("balance3", u.getDoubleValue("dayHolding"));
        JSONArray stats = new JSONArray();
        for (Object o : fund.getJSONArray("statistic")) {
            JSONObject day = (JSONObject) o;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day.getLongValue("date"));
            JSONObject st = new JSONObject();
            st.put("year", c.get(Calendar.YEAR));
            st.put("month", c.get(Calendar.MONTH) + 1);
            // The chart labels show day + 1.
            st.put("day", c.get(Calendar.DAY_OF_MONTH) - 1);
            st.put("year_apr", day.getDoubleValue("year_apr"));
            stats.add(st);
        }
        reply.put("statisticList", stats);
        return reply;
    }

    /** 191: userId; what the buy form needs. */
    static JSONObject dayBuyInfo(Req r) {
        JSONObject u = r.needUser();
        JSONObject fund = r.st.obj("dayFund");
        JSONObject reply = ok();
        reply.put("min_invest_amount", fund.getIntValue("min_invest_amount"));
        reply.put("balance", u.getDoubleValue("balance"));
        reply.put("money", fund.getDoubleValue("money"));
        reply.put("balance3", u.getDoubleValue("dayHolding"));
        reply.put("today_invest_amount", fund.getDoubleValue("today_invest_amount"));
        reply.put("day_apr", fund.getDoubleValue("day_apr"));
        reply.put("year_apr", fund.getDoubleValue("year_apr"));
        return reply;
    }

    /** 192: userId, amount; at least the minimum, at most the amount left today and the balance (-999). */
    static JSONObject dayBuy(Req r) {
        JSONObject u = custody(r, true);
        JSONObject fund = r.st.obj("dayFund");
        double a = r.d("amount", 0);
        if (a < fund.getIntValue("min_invest_amount"))
            return fail(0, "最低投资" + fund.getIntValue("min_invest_amount") + "元");
        if (a > fund.getDoubleValue("money"))
            return fail(0, "投资金额大于今日剩余可购金额");
        if (a > u.getDoubleValue("balance"))
            return fail(-999, "可用余额不足，请先充值");
        return r.srv.pay(r, "天天盈投标", u.getString("id"), a, null);
    }

    /** 193: userId; the holding, the account total and the frozen part. */
    static JSONObject dayOutInfo(Req r) {
        JSONObject u = r.needUser();
        JSONObject reply = ok();
        reply.put("balance3", u.getDoubleValue("dayHolding"));
        reply.put("balance", u.getDoubleValue("amount"));
        reply.put("freeze", Math.max(0, round(u.getDoubleValue("amount") - u.getDoubleValue("balance") - u.getDoubleValue("dayHolding"))));
        return reply;
    }

    /** 194: userId, amount as typed; moves it from the holding back to the balance at once. */
    static JSONObject dayOut(Req r) {
        JSONObject u = r.needUser();
        double a = r.d("amount", 0);
        if (u.getDoubleValue("dayHolding") <= 0)
            return fail(0, "您天天盈中金额为0，无法转出");
        if (a <= 0)
            return fail(0, "请输入正确的转出金额");
        if (a > u.getDoubleValue("dayHolding"))
            return fail(0, "转出金额大于天天盈持有金额");
        add(u, "dayHolding", -a);
        add(u, "balance", a);
        flow(r.st, u, "6", "天天盈转出", 1, a);
        return ok("转出成功，" + String.format("%.2f", a) + "元已转入账户余额");
    }

    /** 199 (buy) / 200 (roll out): userId, dayId; -31 without a custody account, -32 unauthorized. */
    static JSONObject custodyCheck(Req r) {
        JSONObject u = custody(r, true);
        if (r.i("OPT", 0) == 200 && u.getDoubleValue("dayHolding") <= 0)
            return fail(0, "您天天盈中金额为0，无法转出");
        return ok();
    }

    /** 145: user_id or userId; the balances, also on -31 (no custody account) and -320 (no bank card). */
    static JSONObject balances(Req r) {
        JSONObject u = r.needUser();
        JSONObject reply = u.getString("ipsAcctNo").isEmpty() ? fail(-31, "您尚未开通托管账户")
                : u.getJSONArray("bankCards").isEmpty() ? fail(-320, "您尚未绑定银行卡，是否马上绑定？") : ok();
        reply.put("userBalance", u.getDoubleValue("amount"));
        reply.put("usable_amount", u.getDoubleValue("balance"));
        reply.put("withdrawalAmount", u.getDoubleValue("balance"));
        return reply;
    }

    /** 177: userId, amount (at least 100). */
    static JSONObject recharge(Req r) {
        JSONObject u = custody(r, false);
        double a = r.d("amount", 0);
        if (a < 100)
            return fail(0, "最低充值金额为100元");
        return r.srv.pay(r, "充值", u.getString("id"), a, null);
    }

    /** 144: userId, amount, withdrawType (2 普通: fee 2; 1 快速, 3 即时: 0.05% + 2); at most the balance. */
    static JSONObject withdraw(Req r) {
        JSONObject u = custody(r, false);
        if (u.getJSONArray("bankCards").isEmpty())
            return fail(-320, "您尚未绑定银行卡");
        double a = r.d("amount", 0);
        int type = r.i("withdrawType", 2);
        if (a <= 0)
            return fail(0, "输入金额需大于0元");
        if (a > u.getDoubleValue("balance"))
            return fail(0, "提现金额大于可提现金额");
        JSONObject fields = new JSONObject();
        fields.put("withdrawType", type);
        fields.put("fee", round(type == 2 ? 2 : a * 0.05 / 100 + 2));
        return r.srv.pay(r, "提现", u.getString("id"), a, fields);
    }

    /** 146: user_id, currPage; records {page:[{amount, time, status}], totalCount}, newest first. */
    static JSONObject withdrawals(Req r) {
        JSONObject u = r.needUser();
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("withdrawals", "userId", u.getString("id")))) {
            JSONObject w = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("amount", w.getDoubleValue("amount"));
            row.put("time", StubServer.time(w.getLongValue("time")));
            row.put("status", w.getIntValue("status"));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("records", StubServer.page(rows, r));
        return reply;
    }

    /** 97: id, purpose (6 income, 7 pay-off), currPage; page {page:[{time, name, type, amount}], totalCount}. */
    static JSONObject fundRecords(Req r) {
        JSONObject u = r.needUser("id");
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("fundRecords", "userId", u.getString("id")))) {
            JSONObject f = (JSONObject) o;
            if (!f.getString("purpose").equals(r.p("purpose")))
                continue;
            JSONObject row = new JSONObject();
            row.put("name", f.getString("name"));
            row.put("type", f.getIntValue("type"));
            row.put("amount", String.format("%.2f", f.getDoubleValue("amount")));
            row.put("time", StubServer.time(f.getLongValue("time")));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(rows, r));
        return reply;
    }

    /** 175: userId; what the open-account form is filled with. */
    static JSONObject openInfo(Req r) {
        JSONObject u = r.needUser();
        JSONObject reply = ok();
        reply.put("email", u.getString("email"));
        reply.put("realName", u.getString("realName"));
        reply.put("idNo", u.getString("idNo"));
        reply.put("cellPhone1", u.getString("cellPhone"));
        return reply;
    }

    /** 176: userId (cellPhone1, email); opens the custody account through the payment page. */
    static JSONObject open(Req r) {
        JSONObject u = r.needUser();
        if (!u.getString("ipsAcctNo").isEmpty())
            return fail(0, "您已开通托管账户");
        return r.srv.pay(r, "开户", u.getString("id"), 0, null);
    }

    /** 168: userId; signs the authorization through the payment page. */
    static JSONObject authorize(Req r) {
        JSONObject u = custody(r, false);
        if (u.getBooleanValue("ipsAuthorized"))
            return fail(0, "您已签约授权");
        return r.srv.pay(r, "授权", u.getString("id"), 0, null);
    }

    /** 172: userId; binds a bank card through the payment page. */
    static JSONObject bindCard(Req r) {
        JSONObject u = custody(r, false);
        return r.srv.pay(r, "绑定银行卡", u.getString("id"), 0, null);
    }

    /** The logged-in user, refused with -31 without a custody account and, if asked, -32 unauthorized. */
    private static JSONObject custody(Req r, boolean authorized) {
        JSONObject u = r.needUser();
        if (u.getString("ipsAcctNo").isEmpty())
            throw refuse(-31, "您尚未开通托管账户");
        if (authorized && !u.getBooleanValue("ipsAuthorized"))
            throw refuse(-32, "您尚未签约授权");
        return u;
    }

    private static void add(JSONObject o, String key, double a) {
        o.put(key, round(o.getDoubleValue(key) + a));
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static JSONArray newestFirst(JSONArray rows) {
        rows.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("time")));
        return rows;
    }

    /** A fund record (op 97) of the user. */
    private static void flow(State st, JSONObject u, String purpose, String name, int type, double amount) {
        JSONObject f = new JSONObject();
        f.put("id", st.newId());
        f.put("userId", u.getString("id"));
        f.put("purpose", purpose);
        f.put("name", name);
        f.put("type", type);
        f.put("amount", amount);
        f.put("time", System.currentTimeMillis());
        st.list("fundRecords").add(f);
    }
}

// Stand-in for the app's backend: loan bids (都汇盈), the new-member bid, bid records and follows.
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.StubServer.refuse;
import static backend.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

class OpsBids {

    static final String TYPE_INVEST = "投标";

    static void register(StubServer s) {
        s.op(10, OpsBids::list);
        s.op(11, OpsBids::detail);
        s.op(12, OpsBids::records);
        s.op(15, OpsBids::prepare);
        s.op(16, OpsBids::invest);
        s.op(71, OpsBids::follow);
        s.op(150, OpsBids::unfollow);
        s.op(196, OpsBids::newBid);
        s.payAction(TYPE_INVEST, OpsBids::applyInvest);
    }

    /**
     * 10: type 1 loans (Invest rows), type 2 debt transfers (DebtRight rows); orderType 0 publish
     * time, 3 rate, 7 term. Without a type (the old list): loans, filtered by keywords and loanType
     * (a product id).
     */
    static JSONObject list(Req r) {
        int order = r.i("orderType", 0);
        JSONArray all = new JSONArray();
        if (r.i("type", 1) == 2) {
            for (Object o : r.st.list("debts"))
                all.add(debtRow((JSONObject) o));
            sort(all, order, "periods");
        } else {
            int product = r.i("loanType", -1);
            for (Object o : r.st.list("bids")) {
                JSONObject b = (JSONObject) o;
                if ((product < 0 || b.getIntValue("product_id") == product) && b.getString("title").contains(r.p("keywords")))
                    all.add(bidRow(r, b));
            }
            sort(all, order, "days");
        }
        return StubServer.list(ok(), all, r);
    }

    /** Newest first; by rate highest first; by term shortest first. */
    private static void sort(JSONArray rows, int order, String term) {
        Comparator<Object> c = Comparator.comparingLong(o -> -((JSONObject) o).getJSONObject("time").getLongValue("time"));
        if (order == 3)
            c = Comparator.comparingDouble(o -> -((JSONObject) o).getDoubleValue("apr"));
        else if (order == 7)
            c = Comparator.comparingInt(o -> ((JSONObject) o).getIntValue(term));
        rows.sort(c);
    }

    private static JSONObject bidRow(Req r, JSONObject b) {
        JSONObject jo = new JSONObject();
        for (String k : new String[] { "id", "title", "apr", "period", "period_unit", "amount", "product_id", "product_name",
                "repay_name", "status", "is_hot" })
            jo.put(k, b.get(k));
        jo.put("bid_image_filename", r.abs(b.getString("bid_image_filename")));
        jo.put("has_invested_amount", String.valueOf(b.getDoubleValue("has_invested_amount")));
        jo.put("loan_schedule", schedule(b));
        jo.put("time", time(b.getLongValue("time")));
        jo.put("repayment_time", time(b.getLongValue("repayment_time")));
        jo.put("user_id", b.getString("borrowerId"));
        jo.put("days", days(b));
        return jo;
    }

    private static JSONObject debtRow(JSONObject d) {
        JSONObject jo = new JSONObject();
        for (String k : new String[] { "id", "title", "transfer_reason", "is_quality_debt", "debt_amount", "transfer_price",
                "apr", "status", "periods" })
            jo.put(k, d.get(k));
        double max = d.getDoubleValue("max_price");
        for (Object o : d.getJSONArray("bids"))
            max = Math.max(max, ((JSONObject) o).getDoubleValue("amount"));
        jo.put("max_price", max);
        jo.put("join_times", d.getJSONArray("bids").size());
        jo.put("ntype", d.getIntValue("debttype") == 1);
        jo.put("issue_time", d.getLongValue("time"));
        jo.put("rest_time", Math.max(0, d.getLongValue("end_time") - System.currentTimeMillis()));
        jo.put("time", time(d.getLongValue("time")));
        jo.put("end_time", time(d.getLongValue("end_time")));
        return jo;
    }

    /** 11: borrowId, investId ("" = the listing; else the user's investment), userId (the viewer). */
    static JSONObject detail(Req r) {
        JSONObject b = bid(r);
        JSONObject borrower = r.st.user(b.getString("borrowerId"));
        JSONObject reply = ok();
        reply.put("borrowid", b.getString("id"));
        reply.put("borrowTitle", b.getString("title"));
        reply.put("annualRate", b.getDoubleValue("apr"));
        reply.put("period", b.getString("period"));
        reply.put("periodUnit", b.getIntValue("period_unit"));
        reply.put("schedules", String.format("%.2f", schedule(b)));
        reply.put("borrowAmount", b.getDoubleValue("amount"));
        reply.put("hasInvestedAmount", b.getDoubleValue("has_invested_amount"));
        Set<String> investors = new HashSet<>();
        for (Object o : r.st.filter("investments", "bidId", b.getString("id")))
            investors.add(((JSONObject) o).getString("userId"));
        reply.put("investCount", investors.size());
        reply.put("paymentMode", b.getString("paymentMode"));
        reply.put("purpose", b.getString("purpose"));
        reply.put("borrowDetails", b.getString("borrowDetails"));
        reply.put("remainTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(b.getLongValue("endTime"))));
        reply.put("time", time(b.getLongValue("time")));
        reply.put("repaymentTime", time(b.getLongValue("repayment_time")));
        JSONArray audits = new JSONArray();
        for (Object o : b.getJSONArray("auditItems")) {
            JSONObject a = (JSONObject) o;
            JSONObject item = new JSONObject();
            int status = a.getIntValue("status");
            item.put("name", a.getString("name"));
            item.put("status", status == 2 ? "已通过" : status == 1 ? "审核中" : "未通过");
            // Only a passed item's certificate may be viewed.
            item.put("image_filename", status == 2 ? a.getString("image") : "");
            audits.add(item);
        }
        reply.put("list", audits);
        JSONObject stats = borrower.getJSONObject("borrowStats");
        reply.put("borrowerheadImg", borrower.getString("headImg"));
        reply.put("borrowername", borrower.getString("username"));
        reply.put("SuccessBorrowNum", String.valueOf(stats.getIntValue("success")));
        reply.put("borrowFailureNum", String.valueOf(stats.getIntValue("failure")));
        reply.put("repaymentNormalNum", String.valueOf(stats.getIntValue("normal")));
        reply.put("repaymentOverdueNum", String.valueOf(stats.getIntValue("overdue")));
        // The borrower's id is what op 3 (the profile) and 71 (follow) take back.
        reply.put("bidUserIdSign", borrower.getString("id"));
        JSONObject attention = attention(r.st, r.user(), borrower);
        reply.put("attentionId", attention == null ? "" : attention.getString("id"));
        int status = Integer.parseInt(b.getString("status"));
        if (r.has("investId")) {
            JSONObject inv = r.st.find("investments", "id", r.p("investId"));
            if (inv == null || !inv.getString("bidId").equals(b.getString("id")))
                return fail(0, "投资记录不存在");
            // Investment mode: 1 open, 2 full, 3 awaiting loan, 4 failed, 5 transferable,
            // 6 transferring, 7 transferred, 8 repaid.
            int ts = inv.getIntValue("transfer_status");
            status = status == 2 ? (schedule(b) >= 100 ? 2 : 1) : status == 3 ? 3 : status == -4 ? 4
                    : status == 4 ? (ts == 1 ? 6 : ts == -1 ? 7 : 5) : status == 5 ? 8 : 9;
            // The investment is what the transfer application (57, 43) names.
            reply.put("sign", inv.getString("id"));
        } else {
            reply.put("sign", "");
        }
        reply.put("status", status);
        return reply;
    }

    /** 12: borrowId, currPage; the bids on the loan, newest first. */
    static JSONObject records(Req r) {
        JSONObject b = bid(r);
        JSONArray all = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Object o : r.st.filter("investments", "bidId", b.getString("id"))) {
            JSONObject inv = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("name", maskedName(r, inv));
            row.put("invest_amount", inv.getDoubleValue("amount"));
            row.put("time", f.format(new Date(inv.getLongValue("time"))));
            row.put("ms", inv.getLongValue("time"));
            all.add(row);
        }
        all.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("ms")));
        return StubServer.list(ok(), all, r);
    }

    /** 15: borrowId, id = the user; what the invest form needs (InvestBid). */
    static JSONObject prepare(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject b = bid(r);
        JSONObject reply = ok();
        reply.put("title", b.getString("title"));
        reply.put("borrowid", b.getString("id"));
        reply.put("period", b.getIntValue("period"));
        reply.put("unit", b.getIntValue("period_unit"));
        reply.put("annualRate", b.getDoubleValue("apr"));
        reply.put("repayType", b.getIntValue("repayType"));
        reply.put("paymentMode", b.getString("paymentMode"));
        reply.put("borrowAmount", b.getDoubleValue("amount"));
        reply.put("schedules", String.format("%.2f", schedule(b)));
        reply.put("availableBalance", u.getDoubleValue("balance"));
        reply.put("accountAmount", u.getDoubleValue("amount"));
        reply.put("needAmount", need(b));
        reply.put("minTenderedSum", b.getDoubleValue("minTenderedSum"));
        double share = b.getDoubleValue("averageInvestAmount");
        reply.put("averageInvestAmount", share);
        reply.put("needAccount", share > 0 ? (int) (need(b) / share) : 0);
        reply.put("balance2", u.getDoubleValue("trialGold"));
        reply.put("investTotalLimit", isNew(b) ? limitLeft(r, b, u) : 0);
        return reply;
    }

    /**
     * 16: borrowId, userId, dealPwd, amount (shares for a share loan). A loan goes through the
     * payment page (type 投标); the new-member bid is paid with trial gold at once.
     */
    static JSONObject invest(Req r) {
        JSONObject u = r.needUser("userId");
        JSONObject b = bid(r);
        if (!"2".equals(b.getString("status")) || need(b) <= 0)
            return fail(0, "该标已不可投");
        double share = b.getDoubleValue("averageInvestAmount");
        double amount = r.d("amount", 0) * (share > 0 ? share : 1);
        double min = b.getDoubleValue("minTenderedSum");
        if (amount <= 0)
            return fail(0, "请输入投标金额");
        if (amount > need(b))
            return fail(0, "投标金额超过剩余可投金额" + need(b) + "元");
        if (amount < min && need(b) >= min)
            return fail(0, "投标金额不能低于最低投标金额" + min + "元");
        if (u.getString("ipsAcctNo").isEmpty())
            return fail(-31, "您未开通资金托管账号");
        if (isNew(b)) {
            if (amount > u.getDoubleValue("trialGold"))
                return fail(0, "体验金余额不足");
            if (amount > limitLeft(r, b, u))
                return fail(0, "投资金额超过体验标投资限额");
            u.put("trialGold", u.getDoubleValue("trialGold") - amount);
            addInvestment(r.st, b, u.getString("id"), amount, true);
            return ok("投标成功，您已使用体验金" + amount + "元");
        }
        if (amount > u.getDoubleValue("balance"))
            return fail(-999, "可用余额不足，请先充值");
        JSONObject fields = new JSONObject();
        fields.put("bidId", b.getString("id"));
        return r.srv.pay(r, TYPE_INVEST, u.getString("id"), amount, fields);
    }

    /** The paid 投标 order: the amount leaves the balance (frozen in the bid) and the bid is recorded. */
    static void applyInvest(State st, JSONObject order) {
        JSONObject u = st.user(order.getString("userId"));
        JSONObject b = st.find("bids", "id", order.getString("bidId"));
        double amount = order.getDoubleValue("amount");
        u.put("balance", u.getDoubleValue("balance") - amount);
        addInvestment(st, b, u.getString("id"), amount, false);
    }

    private static void addInvestment(State st, JSONObject b, String userId, double amount, boolean trial) {
        b.put("has_invested_amount", b.getDoubleValue("has_invested_amount") + amount);
        JSONObject inv = new JSONObject();
        inv.put("id", st.newId());
        inv.put("userId", userId);
        inv.put("bidId", b.getString("id"));
        inv.put("product_id", b.getString("product_id"));
        inv.put("amount", amount);
        if (trial)
            inv.put("trial", true);
        inv.put("time", System.currentTimeMillis());
        inv.put("status", 1);
        inv.put("transfer_status", 0);
        inv.put("reciveSum", 0.0);
        inv.put("lastrecive_time", b.getLongValue(trial ? "endTime" : "repayment_time"));
        st.list("investments").add(inv);
    }

    /** 71: id = the user, bidUserIdSign = the borrower; the follow's attentionId. */
    static JSONObject follow(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject borrower = r.user("bidUserIdSign");
        if (borrower == null)
            return fail(0, "借款人不存在");
        JSONObject a = attention(r.st, u, borrower);
        if (a == null) {
            a = new JSONObject();
            a.put("id", r.st.newId());
            a.put("userId", u.getString("id"));
            a.put("borrowerId", borrower.getString("id"));
            a.put("time", System.currentTimeMillis());
            r.st.list("attentions").add(a);
        }
        JSONObject reply = ok("关注成功");
        reply.put("attentionId", a.getString("id"));
        return reply;
    }

    /** 150: attentionId. */
    static JSONObject unfollow(Req r) {
        JSONObject a = r.st.find("attentions", "id", r.p("attentionId"));
        if (a == null)
            return fail(0, "未关注该借款人");
        r.st.list("attentions").remove(a);
        return ok("取消关注成功");
    }

    /** 196: borrowId, id = the user; the new-member bid (NewUserInvest) and its latest 5 bids under page.page. */
    static JSONObject newBid(Req r) {
        JSONObject b = r.st.find("newBids", "id", r.p("borrowId"));
        if (b == null)
            return fail(0, "该标不存在");
        JSONObject u = r.user("id");
        JSONObject reply = ok();
        reply.put("id", b.getLongValue("id"));
        reply.put("title", b.getString("title"));
        reply.put("paymentMode", b.getString("paymentMode"));
        reply.put("period", b.getIntValue("period"));
        reply.put("periodUnit", b.getIntValue("period_unit"));
        reply.put("period_unit", b.getIntValue("period_unit"));
        reply.put("annualRate", b.getDoubleValue("apr"));
        reply.put("apr", b.getDoubleValue("apr"));
        reply.put("schedules", (int) schedule(b));
        reply.put("loan_schedule", (int) schedule(b));
        reply.put("needAmount", need(b));
        reply.put("status", b.getString("status"));
        reply.put("description", b.getString("description"));
        reply.put("balance2", u == null ? 0 : u.getDoubleValue("trialGold"));
        reply.put("ipsstatus", u == null || u.getString("ipsAcctNo").isEmpty() ? 0 : 1);
        JSONArray rows = new JSONArray();
        for (Object o : r.st.filter("investments", "bidId", b.getString("id"))) {
            JSONObject inv = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("name", maskedName(r, inv));
            row.put("invest_amount", inv.getDoubleValue("amount"));
            row.put("time", time(inv.getLongValue("time")));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(o -> -((JSONObject) o).getJSONObject("time").getLongValue("time")));
        JSONObject page = new JSONObject();
        page.put("page", rows.size() > 5 ? new JSONArray(rows.subList(0, 5)) : rows);
        reply.put("page", page);
        return reply;
    }

    // ---- helpers ----

    /** The loan or new-member bid named by borrowId. */
    private static JSONObject bid(Req r) {
        JSONObject b = r.st.find("bids", "id", r.p("borrowId"));
        if (b == null)
            b = r.st.find("newBids", "id", r.p("borrowId"));
        if (b == null)
            throw refuse(0, "该标不存在");
        return b;
    }

    private static boolean isNew(JSONObject b) {
        return b.getIntValue("product_id") == 10;
    }

    private static double need(JSONObject b) {
        return b.getDoubleValue("amount") - b.getDoubleValue("has_invested_amount");
    }

    private static double schedule(JSONObject b) {
        return b.getDoubleValue("has_invested_amount") * 100 / b.getDoubleValue("amount");
    }

    /** The term in days, for sorting. */
    private static int days(JSONObject b) {
        int unit = b.getIntValue("period_unit");
        return b.getIntValue("period") * (unit == 0 ? 30 : unit == 1 ? 1 : 365);
    }

    /** What the user may still put into a new-member bid: its per-user limit less what they hold in it. */
    private static double limitLeft(Req r, JSONObject b, JSONObject u) {
        double left = b.getDoubleValue("investTotalLimit");
        for (Object o : r.st.filter("investments", "bidId", b.getString("id")))
            if (u.getString("id").equals(((JSONObject) o).getString("userId")))
                left -= ((JSONObject) o).getDoubleValue("amount");
        return Math.max(0, left);
    }

    /** The user's follow of the borrower, or null. */
    private static JSONObject attention(State st, JSONObject u, JSONObject borrower) {
        if (u == null)
            return null;
        for (Object o : st.filter("attentions", "userId", u.getString("id")))
            if (borrower.getString("id").equals(((JSONObject) o).getString("borrowerId")))
                return (JSONObject) o;
        return null;
    }

    private static String maskedName(Req r, JSONObject inv) {
        String name = r.st.user(inv.getString("userId")).getString("username");
        return name.charAt(0) + "***";
    }
}

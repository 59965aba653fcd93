// Stand-in for the app's backend: debt transfers 债权盈 (detail, auction bids and records, directed
// transfers, deal confirmation, applying to transfer an investment).
// A debt's status: 1 open (an auction whose end_time passed waits for the creditor), 2 confirmed
// by the creditor (the winner pays), 3 transferred, -1 refused by the assignee.
// An investment's transfer_status: 0 none, 1 being transferred, -1 transferred.
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.StubServer.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class OpsDebt {

    static final String PAY_DIRECT = "债权成交";
    static final String PAY_AUCTION = "债权竞拍";

    static void register(StubServer s) {
        s.op(31, OpsDebt::detail);
        s.op(32, OpsDebt::records);
        s.op(34, OpsDebt::bid);
        s.op(59, OpsDebt::accept);
        s.op(60, OpsDebt::refuseDirect);
        s.op(158, OpsDebt::confirm);
        s.op(51, OpsDebt::winnerConfirm);
        s.op(57, OpsDebt::investInfo);
        s.op(43, OpsDebt::apply);
        s.payAction(PAY_DIRECT, OpsDebt::transferred);
        s.payAction(PAY_AUCTION, OpsDebt::transferred);
    }

    /** 31: id = debt id, userId (the viewer, may be absent); the viewer's role decides the state fields. */
    static JSONObject detail(Req r) {
        JSONObject d = debt(r, "id");
        JSONObject inv = r.st.find("investments", "id", d.getString("investId"));
        JSONObject bid = r.st.find("bids", "id", d.getString("bidId"));
        JSONObject borrower = r.st.user(d.getString("borrowerId"));
        JSONObject viewer = r.user("userId");
        String me = viewer == null ? "" : viewer.getString("id");
        JSONObject reply = ok();
        reply.put("creditorTitle", d.getString("title"));
        reply.put("principal", d.getDoubleValue("debt_amount"));
        reply.put("auctionBasePrice", d.getDoubleValue("transfer_price"));
        reply.put("maxOfferPrice", maxOffer(d));
        reply.put("amount", bid.getDoubleValue("amount"));
        reply.put("corpus", inv.getDoubleValue("amount"));
        reply.put("apr", d.getDoubleValue("apr"));
        double all = receivable(inv, bid);
        reply.put("receiveMoney", all);
        reply.put("hasReceiveMoney", inv.getDoubleValue("reciveSum"));
        reply.put("remainReceiveMoney", all - inv.getDoubleValue("reciveSum"));
        reply.put("receiveCorpus", d.getDoubleValue("corpus"));
        reply.put("scheduleInvest", d.getIntValue("periods"));
        JSONObject stats = borrower.getJSONObject("borrowStats");
        reply.put("borrowSuccessNum", stats.getIntValue("success"));
        reply.put("borrowFailureNum", stats.getIntValue("failure"));
        reply.put("repaymentNormalNum", stats.getIntValue("normal"));
        reply.put("repaymentOverdueNum", stats.getIntValue("overdue"));
        reply.put("hasOverdue", String.valueOf(overdue(r.st, inv)));
        reply.put("receiveTime", inv.containsKey("lastrecive_time") ? time(inv.getLongValue("lastrecive_time")) : "");
        boolean open = open(d);
        reply.put("creditorStatus", open ? "1" : "0");
        reply.put("remainTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(d.getLongValue("end_time"))));
        int status = d.getIntValue("status");
        boolean ended = status == 1 && !open;
        reply.put("debttype", d.getIntValue("debttype"));
        if (d.getIntValue("debttype") == 1) {
            boolean assignee = me.equals(d.getString("assigneeId"));
            reply.put("dxtype", assignee ? 1 : 2);
            if (assignee)
                reply.put("dxtranserstatus", status == 3 ? 1 : status == -1 ? -1 : ended ? -2 : 2);
            else
                reply.put("dxstatus", status == 3 ? 3 : status == -1 ? -3 : ended ? -2 : 2);
        } else {
            double max = maxOffer(d);
            boolean bids = max > 0;
            if (me.equals(d.getString("transferorId"))) {
                reply.put("type", 2);
                reply.put("transerstatus", status == 3 ? 3 : status == 2 ? 4 : !ended ? 2 : bids ? 1 : -2);
            } else if (bidOf(d, me) > 0) {
                boolean highest = bidOf(d, me) == max;
                reply.put("type", 3);
                reply.put("status", !highest ? (status == 1 && !ended ? 3 : 6)
                        : status == 3 ? 5 : status == 2 ? 7 : 4);
            } else {
                reply.put("type", 1);
                reply.put("status", open ? 2 : bids ? 3 : 6);
            }
        }
        reply.put("borrowerId", d.getString("borrowerId"));
        reply.put("creditorid", d.getString("id"));
        reply.put("sign", d.getString("id"));
        return reply;
    }

    /** 32: creditorId, currPage; the auction's bids, latest first. */
    static JSONObject records(Req r) {
        JSONObject d = debt(r, "creditorId");
        JSONArray all = new JSONArray();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray bids = d.getJSONArray("bids");
        for (int i = bids.size() - 1; i >= 0; i--) {
            JSONObject b = bids.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("name", r.st.user(b.getString("userId")).getString("username"));
            row.put("offer_price", b.getDoubleValue("amount"));
            row.put("time", fmt.format(new Date(b.getLongValue("time"))));
            all.add(row);
        }
        return StubServer.list(ok(), all, r);
    }

    /** 34: creditorId, id = uid, amount; above the highest bid (at least the reserve price when none). */
    static JSONObject bid(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject d = debt(r, "creditorId");
        if (d.getIntValue("debttype") != 2 || !open(d))
            return fail(0, "该债权不在竞拍中");
        if (u.getString("id").equals(d.getString("transferorId")))
            return fail(0, "不能竞拍自己转让的债权");
        double amount = r.d("amount", -1);
        double max = maxOffer(d);
        if (max <= 0 && amount < d.getDoubleValue("transfer_price"))
            return fail(0, String.format("出价不能低于拍卖底价%.2f元", d.getDoubleValue("transfer_price")));
        if (max > 0 && amount <= max)
            return fail(0, String.format("出价须高于当前最高价%.2f元", max));
        JSONObject b = new JSONObject();
        b.put("userId", u.getString("id"));
        b.put("amount", amount);
        b.put("time", System.currentTimeMillis());
        d.getJSONArray("bids").add(b);
        d.put("max_price", amount);
        return ok("竞拍成功");
    }

    /** 59: sign, userId; the assignee accepts a directed transfer and pays on the payment page. */
    static JSONObject accept(Req r) {
        JSONObject u = r.needUser("userId");
        JSONObject d = directed(r, u);
        return pay(r, u, d, PAY_DIRECT, d.getDoubleValue("transfer_price"));
    }

    /** 60: sign, userId; the assignee refuses a directed transfer. */
    static JSONObject refuseDirect(Req r) {
        JSONObject d = directed(r, r.needUser("userId"));
        d.put("status", -1);
        r.st.find("investments", "id", d.getString("investId")).put("transfer_status", 0);
        return ok("已拒绝债权受让");
    }

    /** 158: sign; the creditor closes an ended auction, the highest bidder is to pay. */
    static JSONObject confirm(Req r) {
        JSONObject d = debt(r, "sign");
        if (d.getIntValue("debttype") != 2 || d.getIntValue("status") != 1)
            return fail(0, "该债权无需确认");
        if (open(d))
            return fail(0, "竞拍尚未结束");
        double max = maxOffer(d);
        if (max <= 0)
            return fail(0, "无人出价，已流拍");
        for (Object o : d.getJSONArray("bids"))
            if (((JSONObject) o).getDoubleValue("amount") == max)
                d.put("assigneeId", ((JSONObject) o).getString("userId"));
        d.put("status", 2);
        return ok("确认竞拍成功");
    }

    /** 51: sign, userId; the winning bidder confirms the debt and pays on the payment page. */
    static JSONObject winnerConfirm(Req r) {
        JSONObject u = r.needUser("userId");
        JSONObject d = debt(r, "sign");
        if (d.getIntValue("status") != 2 || !u.getString("id").equals(d.getString("assigneeId")))
            return fail(0, "该债权不能由您确认");
        return pay(r, u, d, PAY_AUCTION, maxOffer(d));
    }

    /** 57: signId, investId, userId; the investment as the transfer form shows it. */
    static JSONObject investInfo(Req r) {
        JSONObject inv = ownInvestment(r, r.needUser("userId"), "investId");
        JSONObject bid = r.st.find("bids", "id", inv.getString("bidId"));
        JSONObject info = new JSONObject();
        info.put("apr", Double.parseDouble(bid.getString("apr")));
        info.put("invest_amount", inv.getDoubleValue("amount"));
        info.put("has_received_amount", inv.getDoubleValue("reciveSum"));
        info.put("should_received_amount", receivable(inv, bid));
        info.put("should_receive_all_amount", receivable(inv, bid));
        info.put("still_receiving_corpus", corpusLeft(r.st, inv));
        info.put("invest_status", overdue(r.st, inv) ? -1 : 1);
        info.put("receive_time", time(inv.getLongValue("lastrecive_time")));
        JSONObject reply = ok();
        reply.put("investDetail", info);
        return reply;
    }

    /** 43: id = uid, invest_id, transferTitle, transferBP, transferWay, transferPeriods, transferReason[, assigneeName]. */
    static JSONObject apply(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject inv = ownInvestment(r, u, "invest_id");
        if (inv.getIntValue("transfer_status") != 0)
            return fail(0, "该投资已在转让中或已转让");
        int way = r.i("transferWay", 0);
        int days = r.i("transferPeriods", 0);
        int price = r.i("transferBP", 0);
        if (!r.has("transferTitle") || !r.has("transferReason"))
            return fail(0, "请填写转让标题和转让原因");
        if (price <= 0)
            return fail(0, "转让底价需大于0元");
        if ((way != 1 && way != 2) || days < 1 || days > 5)
            return fail(0, "请选择转让方式和转让期限");
        JSONObject assignee = way == 1 ? r.st.userByLogin(r.p("assigneeName")) : null;
        if (way == 1 && (assignee == null || assignee == u))
            return fail(0, "定向受让人不存在");
        JSONObject bid = r.st.find("bids", "id", inv.getString("bidId"));
        long now = System.currentTimeMillis();
        JSONObject d = new JSONObject();
        d.put("id", r.st.newId());
        d.put("title", r.p("transferTitle"));
        d.put("investId", inv.getString("id"));
        d.put("bidId", bid.getString("id"));
        d.put("transferorId", u.getString("id"));
        d.put("borrowerId", bid.getString("borrowerId"));
        d.put("debttype", way);
        d.put("assigneeId", assignee == null ? "" : assignee.getString("id"));
        d.put("debt_amount", inv.getDoubleValue("amount"));
        d.put("corpus", corpusLeft(r.st, inv));
        d.put("transfer_price", (double) price);
        d.put("max_price", (double) price);
        d.put("apr", Double.parseDouble(bid.getString("apr")));
        d.put("status", 1);
        d.put("time", now);
        d.put("end_time", now + days * 86400000L);
        int periods = months(bid);
        for (Object o : r.st.filter("financeBills", "investId", inv.getString("id")))
            periods -= ((JSONObject) o).getIntValue("status") == 0 ? 1 : 0;
        d.put("periods", periods);
        d.put("transfer_reason", r.p("transferReason"));
        d.put("is_quality_debt", false);
        d.put("bids", new JSONArray());
        r.st.list("debts").add(d);
        inv.put("transfer_status", 1);
        return ok("债权转让申请成功");
    }

    /** Payment action of 59 and 51: the buyer pays the seller and the debt is transferred. */
    static void transferred(State st, JSONObject order) {
        JSONObject d = st.find("debts", "id", order.getString("debtId"));
        JSONObject buyer = st.user(order.getString("userId"));
        JSONObject seller = st.user(d.getString("transferorId"));
        double amount = order.getDoubleValue("amount");
        buyer.put("balance", buyer.getDoubleValue("balance") - amount);
        seller.put("balance", seller.getDoubleValue("balance") + amount);
        d.put("status", 3);
        d.put("assigneeId", buyer.getString("id"));
        d.put("transaction_time", System.currentTimeMillis());
        st.find("investments", "id", d.getString("investId")).put("transfer_status", -1);
    }

    // ---- helpers ----

    private static JSONObject pay(Req r, JSONObject u, JSONObject d, String type, double amount) {
        if (u.getDoubleValue("balance") < amount)
            return fail(-999, "可用余额不足，请先充值");
        JSONObject fields = new JSONObject();
        fields.put("debtId", d.getString("id"));
        return r.srv.pay(r, type, u.getString("id"), amount, fields);
    }

    private static JSONObject debt(Req r, String key) {
        JSONObject d = r.st.find("debts", "id", r.p(key));
        if (d == null)
            throw refuse(0, "债权不存在");
        return d;
    }

    /** The open directed transfer of sign whose assignee is u. */
    private static JSONObject directed(Req r, JSONObject u) {
        JSONObject d = debt(r, "sign");
        if (d.getIntValue("debttype") != 1 || !u.getString("id").equals(d.getString("assigneeId")))
            throw refuse(0, "您不是该债权的受让人");
        if (!open(d))
            throw refuse(0, "该债权转让已结束");
        return d;
    }

    private static JSONObject ownInvestment(Req r, JSONObject u, String key) {
        JSONObject inv = r.st.find("investments", "id", r.p(key));
        if (inv == null || !u.getString("id").equals(inv.getString("userId")))
            throw refuse(0, "投资记录不存在");
        return inv;
    }

    private static boolean open(JSONObject d) {
        return d.getIntValue("status") == 1 && d.getLongValue("end_time") > System.currentTimeMillis();
    }

    private static double maxOffer(JSONObject d) {
        double max = 0;
        for (Object o : d.getJSONArray("bids"))
            max = Math.max(max, ((JSONObject) o).getDoubleValue("amount"));
        return max;
    }

    /** The user's highest bid on d, 0 when none. */
    private static double bidOf(JSONObject d, String userId) {
        double max = 0;
        for (Object o : d.getJSONArray("bids"))
            if (userId.equals(((JSONObject) o).getString("userId")))
                max = Math.max(max, ((JSONObject) o).getDoubleValue("amount"));
        return max;
    }

    /** The bid's term in months (period_unit 0 month, 1 day, else year). */
    private static int months(JSONObject bid) {
        int unit = bid.getIntValue("period_unit");
        int period = Integer.parseInt(bid.getString("period"));
        return unit == 0 ? period : unit == 1 ? 1 : period * 12;
    }

    /** Principal plus simple interest over the bid's term. */
    private static double receivable(JSONObject inv, JSONObject bid) {
        int unit = bid.getIntValue("period_unit");
        double period = Double.parseDouble(bid.getString("period"));
        double years = unit == 0 ? period / 12 : unit == 1 ? period / 360 : period;
        return Math.round(inv.getDoubleValue("amount") * (1 + Double.parseDouble(bid.getString("apr")) / 100 * years) * 100) / 100.0;
    }

    /** The principal not yet repaid (bills of status 0 are repaid). */
    private static double corpusLeft(State st, JSONObject inv) {
        double left = inv.getDoubleValue("amount");
        for (Object o : st.filter("financeBills", "investId", inv.getString("id")))
            if (((JSONObject) o).getIntValue("status") == 0)
                left -= ((JSONObject) o).getDoubleValue("repayCapital");
        return left;
    }

    private static boolean overdue(State st, JSONObject inv) {
        for (Object o : st.filter("financeBills", "investId", inv.getString("id")))
            if (((JSONObject) o).getIntValue("isOverdue") == 1)
                return true;
        return false;
    }

    private static JSONObject time(long ms) {
        JSONObject t = new JSONObject();
        t.put("time", ms);
        return t;
    }
}

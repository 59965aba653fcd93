// Stand-in for the app's backend: the account centre's 日利宝 wallet and the in-site messages.
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

class OpsCentre {

    static void register(StubServer s) {
        s.op(179, OpsCentre::treasure);
        s.op(180, OpsCentre::treasureRecords);
        s.op(181, OpsCentre::treasureIn);
        s.op(182, OpsCentre::treasureOut);
        s.op(183, OpsCentre::checkList);
        s.op(184, OpsCentre::repayApply);
        s.op(83, OpsCentre::inbox);
        s.op(307, r -> markMails(r, "已读"));
        s.op(308, r -> markMails(r, "未读"));
        s.op(309, r -> markMails(r, null));
        s.op(311, OpsCentre::sentMails);
        s.op(312, OpsCentre::sendMail);
        s.op(313, OpsCentre::loanQuestions);
        // 转入 is paid on the custody page; completing the order moves the money into the wallet.
        s.payAction("转入", (st, order) -> {
            JSONObject u = st.user(order.getString("userId"));
            double amount = order.getDoubleValue("amount");
            u.put("balance", u.getDoubleValue("balance") - amount);
            u.put("treasureBalance", u.getDoubleValue("treasureBalance") + amount);
            addRecord(st, u, amount, 1);
        });
    }

    /** 179: userId; the wallet (a borrower's balance is what he has repaid into it) and its rules. */
    static JSONObject treasure(Req r) {
        JSONObject u = r.needUser();
        boolean borrower = u.getBooleanValue("isBorrower");
        double balance = u.getDoubleValue("treasureBalance");
        if (borrower) {
            balance = 0;
            for (Object o : r.st.filter("treasureApplies", "borrowerId", u.getString("id")))
                if (((JSONObject) o).getIntValue("transfer_status") == 2)
                    balance += ((JSONObject) o).getDoubleValue("apply_amount");
        }
        JSONObject reply = ok();
        reply.put("balance", balance);
        reply.put("interest", u.getDoubleValue("treasureInterest"));
        reply.put("total_interest", u.getDoubleValue("treasureTotalInterest"));
        reply.put("isBorrower", borrower);
        reply.put("usablebalance", u.getDoubleValue("balance"));
        reply.put("dayInterest", r.st.obj("treasure"));
        return reply;
    }

    /** 180: userId, currPage; the wallet's moves, newest first. */
    static JSONObject treasureRecords(Req r) {
        JSONObject u = r.needUser();
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("treasureRecords", "userId", u.getString("id")), "transfer_time")) {
            JSONObject rec = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("id", rec.getString("id"));
            row.put("transfer_amount", rec.getDoubleValue("transfer_amount"));
            row.put("type_id", rec.getIntValue("type_id"));
            row.put("transfer_time", optTime(rec.getLongValue("transfer_time")));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("records", StubServer.page(rows, r));
        return reply;
    }

    /** 181: incomeAmount, userId; opens the 转入 payment. */
    static JSONObject treasureIn(Req r) {
        JSONObject u = r.needUser();
        double amount = r.d("incomeAmount", 0);
        double min = r.st.obj("treasure").getDoubleValue("min_invest_amount");
        if (u.getString("ipsAcctNo").isEmpty())
            return fail(-31, "您未开通资金托管账号");
        if (amount < min)
            return fail(0, "转入金额不能少于" + (int) min + "元");
        if (amount > u.getDoubleValue("balance"))
            return fail(-999, "可用余额不足，请先充值");
        return r.srv.pay(r, "转入", u.getString("id"), amount, null);
    }

    /** 182: userId, tranferAmount; leaves the wallet at once and waits for the borrower to repay it. */
    static JSONObject treasureOut(Req r) {
        JSONObject u = r.needUser();
        double amount = r.d("tranferAmount", 0);
        if (amount <= 0)
            return fail(0, "请输入正确的转出金额");
        if (amount > u.getDoubleValue("treasureBalance"))
            return fail(0, "可转出金额不足");
        u.put("treasureBalance", u.getDoubleValue("treasureBalance") - amount);
        addRecord(r.st, u, amount, 2);
        JSONObject apply = new JSONObject();
        apply.put("id", r.st.newId());
        apply.put("userId", u.getString("id"));
        apply.put("username", u.getString("username"));
        apply.put("borrowerId", r.st.obj("treasure").getString("borrowerId"));
        apply.put("apply_amount", amount);
        apply.put("apply_time", System.currentTimeMillis());
        apply.put("transfer_status", 0);
        r.st.list("treasureApplies").add(apply);
        return ok("转出申请成功");
    }

    /** 183: userId (the borrower), transfer_status (0 to repay, 2 repaid), currPage. */
    static JSONObject checkList(Req r) {
        JSONObject u = r.needUser();
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("treasureApplies", "borrowerId", u.getString("id")), "apply_time")) {
            JSONObject apply = (JSONObject) o;
            if (!apply.getString("transfer_status").equals(r.p("transfer_status")))
                continue;
            JSONObject row = new JSONObject();
            row.put("id", apply.getString("id"));
            row.put("username", apply.getString("username"));
            row.put("apply_amount", apply.getDoubleValue("apply_amount"));
            row.put("apply_time", optTime(apply.getLongValue("apply_time")));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("records", StubServer.page(rows, r));
        return reply;
    }

    /** 184: userId (the borrower), applyId; pays the request from his balance to the applicant. */
    static JSONObject repayApply(Req r) {
        JSONObject u = r.needUser();
        JSONObject apply = r.st.find("treasureApplies", "id", r.p("applyId"));
        if (apply == null || !u.getString("id").equals(apply.getString("borrowerId")))
            return fail(0, "转出申请不存在");
        if (apply.getIntValue("transfer_status") != 0)
            return fail(0, "该申请已还款");
        double amount = apply.getDoubleValue("apply_amount");
        if (amount > u.getDoubleValue("balance"))
            return fail(0, "可用余额不足，请先充值");
        u.put("balance", u.getDoubleValue("balance") - amount);
        u.put("amount", u.getDoubleValue("amount") - amount);
        JSONObject applicant = r.st.user(apply.getString("userId"));
        applicant.put("balance", applicant.getDoubleValue("balance") + amount);
        apply.put("transfer_status", 2);
        return ok("还款成功");
    }

    /** 83: id, currPage; the inbox, newest first. */
    static JSONObject inbox(Req r) {
        JSONObject u = r.needUser("id");
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("mails", "userId", u.getString("id")), "time"))
            rows.add(message((JSONObject) o));
        JSONObject reply = ok();
        reply.put("page", StubServer.page(rows, r));
        return reply;
    }

    /** 307 / 308 / 309: userId, ids (comma-joined); marks the user's mails read or unread (status null: deletes them). */
    static JSONObject markMails(Req r, String status) {
        JSONObject u = r.needUser();
        List<String> ids = Arrays.asList(r.p("ids").split(","));
        JSONArray mails = r.st.list("mails");
        for (int i = mails.size() - 1; i >= 0; i--) {
            JSONObject mail = mails.getJSONObject(i);
            if (!u.getString("id").equals(mail.getString("userId")) || !ids.contains(mail.getString("id")))
                continue;
            if (status == null)
                mails.remove(i);
            else
                mail.put("read_status", status);
        }
        return ok(status == null ? "删除成功" : "操作成功");
    }

    /** 311: userId, currPage; the mails the user sent, newest first. */
    static JSONObject sentMails(Req r) {
        JSONObject u = r.needUser();
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("sentMails", "userId", u.getString("id")), "time")) {
            JSONObject row = message((JSONObject) o);
            row.put("receiverName", ((JSONObject) o).getString("receiverName"));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(rows, r));
        return reply;
    }

    /** 312: userId, receiverName (a user name), title, content; into the sender's outbox and the receiver's inbox. */
    static JSONObject sendMail(Req r) {
        JSONObject u = r.needUser();
        JSONObject to = r.st.find("users", "username", r.p("receiverName"));
        if (to == null)
            return fail(0, "收信人不存在");
        if (!r.has("title") || !r.has("content"))
            return fail(0, "请输入标题和内容");
        long now = System.currentTimeMillis();
        JSONObject sent = new JSONObject();
        sent.put("id", Long.parseLong(r.st.newId()));
        sent.put("userId", u.getString("id"));
        sent.put("receiverName", to.getString("username"));
        sent.put("title", r.p("title"));
        sent.put("content", r.p("content"));
        sent.put("time", now);
        r.st.list("sentMails").add(sent);
        JSONObject mail = State.copy(sent);
        mail.put("id", Long.parseLong(r.st.newId()));
        mail.put("userId", to.getString("id"));
        mail.remove("receiverName");
        mail.put("senderName", u.getString("username"));
        mail.put("read_status", "未读");
        r.st.list("mails").add(mail);
        return ok("发送成功");
    }

    /** 313: userId, currPage; the questions asked on the user's loans, with their answers. */
    static JSONObject loanQuestions(Req r) {
        JSONObject u = r.needUser();
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(r.st.filter("questions", "borrowerId", u.getString("id")), "time")) {
            JSONObject q = (JSONObject) o;
            JSONObject bid = r.st.find("bids", "id", q.getString("bidId"));
            JSONObject row = new JSONObject();
            row.put("id", q.getString("id"));
            row.put("title", bid == null ? "" : bid.getString("title"));
            row.put("questions", q.containsKey("question") ? q.getString("question") : q.getString("questions"));
            row.put("answer", q.getString("answer"));
            row.put("time", StubServer.time(q.getLongValue("time")));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(rows, r));
        return reply;
    }

    private static JSONObject message(JSONObject m) {
        JSONObject row = new JSONObject();
        row.put("id", m.getLongValue("id"));
        row.put("title", m.getString("title"));
        row.put("content", m.getString("content"));
        row.put("read_status", m.getString("read_status"));
        row.put("time", StubServer.time(m.getLongValue("time")));
        return row;
    }

    private static void addRecord(State st, JSONObject u, double amount, int type) {
        JSONObject rec = new JSONObject();
        rec.put("id", st.newId());
        rec.put("userId", u.getString("id"));
        rec.put("transfer_amount", amount);
        rec.put("type_id", type);
        rec.put("transfer_time", System.currentTimeMillis());
        st.list("treasureRecords").add(rec);
    }

    private static JSONArray newestFirst(JSONArray rows, String timeKey) {
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue(timeKey), ((JSONObject) a).getLongValue(timeKey)));
        return rows;
    }

    private static JSONObject optTime(long ms) {
        JSONObject t = new JSONObject();
        t.put("time", ms);
        return t;
    }
}

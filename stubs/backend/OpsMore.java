// Stand-in for the app's backend: the screens reached through 更多 (loan products and applying,
// e-mail activation, a loan's questions, the old transfer list, bids waiting to fill, transfer
// records, cumulative income).
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.StubServer.refuse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class OpsMore {

    static void register(StubServer s) {
        s.op(13, OpsMore::questions);
        s.op(14, OpsMore::ask);
        s.op(19, OpsMore::product);
        s.op(30, OpsMore::transfers);
        s.op(41, OpsMore::waitFull);
        s.op(49, OpsMore::transferRecord);
        s.op(56, OpsMore::transferRecord);
        s.op(165, OpsMore::income);
        s.op(305, OpsMore::emailStatus);
        s.op(306, OpsMore::sendActivation);
        s.op(315, OpsMore::applyLoan);
    }

    /** 13: borrowId, currPage; the questions on the loan, newest first. */
    static JSONObject questions(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : r.st.filter("questions", "bidId", r.p("borrowId"))) {
            JSONObject q = (JSONObject) o;
            JSONObject u = r.st.user(q.getString("userId"));
            JSONObject row = new JSONObject();
            row.put("name", u == null ? "" : u.getString("username"));
            row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(q.getLongValue("time"))));
            row.put("questions", q.getString("question"));
            row.put("answer", q.getString("answer"));
            all.add(0, row);
        }
        JSONObject reply = ok();
        reply.put("questionList", StubServer.slice(all, r.currPage()));
        reply.put("questionsNum", all.size());
        return reply;
    }

    /** 14: borrowId, bidUserIdSign, id (the asker), questions. */
    static JSONObject ask(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject bid = r.st.find("bids", "id", r.p("borrowId"));
        if (bid == null)
            return fail(0, "借款标不存在");
        if (r.p("questions").length() <= 1)
            return fail(0, "请输入提问内容");
        JSONObject q = new JSONObject();
        q.put("id", r.st.newId());
        q.put("bidId", bid.getString("id"));
        q.put("borrowerId", bid.getString("borrowerId"));
        q.put("userId", u.getString("id"));
        q.put("question", r.p("questions"));
        q.put("answer", "");
        q.put("time", System.currentTimeMillis());
        r.st.list("questions").add(q);
        return ok("提问成功，请等待借款人回复");
    }

    /** 19: productId, id (the user, may be absent); review items are JSON texts {auditItem:{name}}. */
    static JSONObject product(Req r) {
        JSONObject p = r.st.find("products", "id", r.p("productId"));
        if (p == null)
            return fail(0, "借款产品不存在");
        JSONObject u = r.user("id");
        JSONObject reply = ok();
        reply.put("isLogin", u != null);
        reply.put("isEmailVerified", u != null && u.getBooleanValue("emailActive"));
        reply.put("isAddBaseInfo", u != null && u.getBooleanValue("isAddBaseInfo"));
        reply.put("reviewMaterial", auditItems(p.getJSONArray("reviewMaterial")));
        reply.put("optReviewMaterial", auditItems(p.getJSONArray("optReviewMaterial")));
        reply.put("applyconditons", p.getString("applyconditons"));
        reply.put("limitRange", p.getString("limitRange"));
        reply.put("description", p.getString("description"));
        return reply;
    }

    private static JSONArray auditItems(JSONArray names) {
        JSONArray out = new JSONArray();
        for (Object name : names) {
            JSONObject item = new JSONObject();
            item.put("name", name);
            JSONObject wrap = new JSONObject();
            wrap.put("auditItem", item);
            out.add(wrap.toJSONString());
        }
        return out;
    }

    /** 315: userId, productId, amount (within the product's range), period (months), purpose. */
    static JSONObject applyLoan(Req r) {
        JSONObject u = r.needUser("userId");
        JSONObject p = r.st.find("products", "id", r.p("productId"));
        if (p == null)
            return fail(0, "借款产品不存在");
        double amount = r.d("amount", -1);
        if (amount < p.getDoubleValue("minAmount") || amount > p.getDoubleValue("maxAmount"))
            return fail(0, "借款金额须在" + p.getString("limitRange") + "元之间");
        int period = r.i("period", 0);
        if (period < 1 || period > 36)
            return fail(0, "借款期限须为1-36个月");
        JSONObject apply = new JSONObject();
        apply.put("id", r.st.newId());
        apply.put("userId", u.getString("id"));
        apply.put("productId", p.getString("id"));
        apply.put("amount", amount);
        apply.put("period", period);
        apply.put("purpose", r.p("purpose"));
        apply.put("status", 0);
        apply.put("time", System.currentTimeMillis());
        r.st.list("loanApplies").add(apply);
        return ok("借款申请已提交，请等待审核");
    }

    /** 305: userId; the registered e-mail (PhoMail). */
    static JSONObject emailStatus(Req r) {
        JSONObject u = r.needUser("userId");
        JSONObject reply = ok();
        reply.put("PhoMail", u.getString("email"));
        reply.put("emailActive", u.getBooleanValue("emailActive"));
        return reply;
    }

    /** 306: userId; sends the activation mail again (counted on the user). */
    static JSONObject sendActivation(Req r) {
        JSONObject u = r.needUser("userId");
        if (u.getBooleanValue("emailActive"))
            return fail(0, "您的邮箱已激活");
        if (u.getString("email").isEmpty())
            return fail(0, "您尚未填写注册邮箱");
        // No mail is sent here, unlike the backend this stub imitates, which sends the activation
        // mail again. The stub only adds one to the user's activationMails count and then reports
        // the mail as sent, so the client sees success while nothing is delivered.
        u.put("activationMails", u.getIntValue("activationMails") + 1);
        return ok("激活邮件已发送至" + u.getString("email") + "，请登录邮箱完成激活");
    }

    /** 30: keywords (in the title), currPage; the open-market (auction) transfers, newest first. */
    static JSONObject transfers(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : r.st.list("debts")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("debttype") != 2 || !d.getString("title").contains(r.p("keywords")))
                continue;
            double max = d.getDoubleValue("transfer_price");
            for (Object b : d.getJSONArray("bids"))
                max = Math.max(max, ((JSONObject) b).getDoubleValue("amount"));
            JSONObject row = new JSONObject();
            row.put("id", d.getLongValue("id"));
            row.put("title", d.getString("title"));
            row.put("transfer_reason", d.getString("transfer_reason"));
            row.put("is_quality_debt", d.getBooleanValue("is_quality_debt"));
            row.put("debt_amount", d.getDoubleValue("debt_amount"));
            row.put("transfer_price", d.getDoubleValue("transfer_price"));
            row.put("max_price", max);
            row.put("apr", d.getDoubleValue("apr"));
            row.put("join_times", d.getJSONArray("bids").size());
            row.put("status", d.getIntValue("status"));
            row.put("time", StubServer.time(d.getLongValue("time")));
            row.put("end_time", StubServer.time(d.getLongValue("end_time")));
            all.add(row);
        }
        all.sort((a, b) -> Long.compare(((JSONObject) b).getJSONObject("time").getLongValue("time"),
                ((JSONObject) a).getJSONObject("time").getLongValue("time")));
        return StubServer.list(ok(), all, r);
    }

    /** 41: id, currPage; the user's investments in loans still open for bids. */
    static JSONObject waitFull(Req r) {
        JSONObject u = r.needUser("id");
        JSONArray all = new JSONArray();
        for (Object o : r.st.filter("investments", "userId", u.getString("id"))) {
            JSONObject inv = (JSONObject) o;
            JSONObject bid = r.st.find("bids", "id", inv.getString("bidId"));
            if (bid == null || !"2".equals(bid.getString("status")) || bid.getDoubleValue("has_invested_amount") >= bid.getDoubleValue("amount"))
                continue;
            JSONObject row = new JSONObject();
            row.put("bid_id", bid.getString("id"));
            row.put("title", bid.getString("title"));
            row.put("invest_amount", inv.getDoubleValue("amount"));
            row.put("loan_schedule", Math.floor(bid.getDoubleValue("has_invested_amount") * 10000 / bid.getDoubleValue("amount")) / 100);
            JSONObject time = new JSONObject();
            time.put("time", inv.getLongValue("time"));
            row.put("time", time);
            all.add(0, row);
        }
        return StubServer.list(ok(), all, r);
    }

    /** 49 / 56: the one parameter the screen sends, id = the transfer; 56 adds the transferor. */
    static JSONObject transferRecord(Req r) {
        JSONObject d = r.st.find("debts", "id", r.p("id"));
        if (d == null)
            throw refuse(0, "转让记录不存在");
        JSONObject bid = r.st.find("bids", "id", d.getString("bidId"));
        JSONObject reply = ok();
        reply.put("transferName", r.st.user(d.getString("transferorId")).getString("username"));
        reply.put("transferTitle", bid == null ? d.getString("title") : bid.getString("title"));
        reply.put("receiveCorpus", d.getDoubleValue("corpus"));
        reply.put("debtAmount", d.getDoubleValue("debt_amount"));
        reply.put("transferBP", d.getDoubleValue("transfer_price"));
        reply.put("transferDeadline", String.valueOf(d.getLongValue("end_time")));
        reply.put("transferReason", d.getString("transfer_reason"));
        return reply;
    }

    /** 165: userId (added by the screen); the cumulative income. */
    static JSONObject income(Req r) {
        JSONObject u = r.needUser();
        JSONObject reply = ok();
        reply.put("sum_income", u.getDoubleValue("sumIncome"));
        return reply;
    }
}

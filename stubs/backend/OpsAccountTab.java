// Stand-in for the app's backend: the account tab (totals, profile, real name, bank cards, system
// messages, my investments and transfers) and the bills (finance and borrow bills, repayment).
package backend;

import static backend.StubServer.fail;
import static backend.StubServer.ok;
import static backend.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

class OpsAccountTab {

    private static final long DAY = 86400000L;

    static void register(StubServer s) {
        s.op(3, OpsAccountTab::profile);
        s.op(24, OpsAccountTab::saveProfile);
        s.op(164, OpsAccountTab::money);
        s.op(197, OpsAccountTab::realStatus);
        s.op(198, OpsAccountTab::realAuth);
        s.op(310, OpsAccountTab::sysMessages);
        s.op(314, OpsAccountTab::bankCards);
        s.op(40, OpsAccountTab::myInvests);
        s.op(45, r -> myDebts(r, true));
        s.op(53, r -> myDebts(r, false));
        s.op(35, OpsAccountTab::financeBills);
        s.op(36, OpsAccountTab::financeBill);
        s.op(37, OpsAccountTab::currentBill);
        s.op(38, OpsAccountTab::billProject);
        s.op(39, OpsAccountTab::receipts);
        s.op(87, OpsAccountTab::borrowBills);
        s.op(88, OpsAccountTab::borrowBill);
        s.op(89, OpsAccountTab::repay);
    }

    // ---- profile ----

    /** 3: id = a user's id (my own or a borrower's); the profile and the pickers' options. */
    static JSONObject profile(Req r) {
        JSONObject u = r.user("id");
        if (u == null)
            return fail(0, "用户不存在");
        JSONObject reply = ok();
        for (String k : new String[] { "isAddBaseInfo", "realName", "idNo", "age", "registedPlacePro", "registedPlaceCity",
                "higtestEdu", "maritalStatus", "CarStatus", "housrseStatus", "cellPhone2", "email" })
            reply.put(k, u.get(k));
        reply.put("sex", u.getIntValue("sex") == 2 ? "女" : u.getIntValue("sex") == 1 ? "男" : "");
        reply.put("cellPhone1", u.getString("cellPhone"));
        reply.putAll(r.st.obj("options"));
        // The app takes a user with a business licence for a company.
        if (!u.getString("businessLicense").isEmpty())
            for (String k : new String[] { "businessLicense", "companyName", "orgCode", "taxRegistrationCode", "companyContacts",
                    "companyContactsMobile" })
                reply.put(k, u.getString(k));
        return reply;
    }

    /** 24: id and the personal fields, or for a company user the company fields. */
    static JSONObject saveProfile(Req r) {
        JSONObject u = r.needUser("id");
        boolean company = !u.getString("businessLicense").isEmpty();
        String[] keys = company
                ? new String[] { "realName", "idNo", "companyName", "businessLicense", "taxRegistrationCode", "orgCode", "companyContactsMobile", "companyContacts" }
                : new String[] { "sex", "age", "higtestEdu", "registedPlacePro", "registedPlaceCity", "maritalStatus", "CarStatus", "housrseStatus" };
        for (String k : keys) {
            if (!r.has(k))
                return fail(0, "请填写完整的资料");
            if (!company && r.i(k, -1) < 0)
                return fail(0, "age".equals(k) ? "请填写正确的年龄" : "资料有误");
        }
        for (String k : keys)
            u.put(k, company ? r.p(k) : (Object) r.i(k, 0));
        u.put("isAddBaseInfo", true);
        return ok("保存成功");
    }

    /** 164: id; the account totals (frozen = amount - balance). */
    static JSONObject money(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject reply = ok();
        reply.put("sum_income", u.getDoubleValue("sumIncome"));
        reply.put("amount", u.getDoubleValue("amount"));
        reply.put("balance", u.getDoubleValue("balance"));
        return reply;
    }

    /** 197: userId; -1 with the verified name and id number, -3 when not verified. */
    static JSONObject realStatus(Req r) {
        JSONObject u = r.needUser("userId");
        if (!u.getBooleanValue("realVerified"))
            return fail(-3, "您尚未实名认证");
        JSONObject reply = ok();
        reply.put("realityName", u.getString("realName"));
        reply.put("idNumber", u.getString("idNo"));
        return reply;
    }

    /** 198: userId, realName, idNo (15 digits, or 17 digits and a digit or X). */
    static JSONObject realAuth(Req r) {
        JSONObject u = r.needUser("userId");
        if (u.getBooleanValue("realVerified"))
            return fail(0, "您已通过实名认证");
        if (!r.has("realName"))
            return fail(0, "请输入真实姓名");
        if (!r.p("idNo").matches("\\d{15}|\\d{17}[\\dXx]"))
            return fail(0, "身份证号码格式不正确");
        u.put("realName", r.p("realName"));
        u.put("idNo", r.p("idNo").toUpperCase());
        u.put("realVerified", true);
        return ok("实名认证成功");
    }

    /** 314: userId; the bound bank cards. */
    static JSONObject bankCards(Req r) {
        JSONObject reply = ok();
        reply.put("list", r.needUser("userId").getJSONArray("bankCards"));
        return reply;
    }

    /** 310: userId, currPage; newest first. */
    static JSONObject sysMessages(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : newestFirst(r.st.filter("sysMessages", "userId", r.needUser("userId").getString("id")), "time")) {
            JSONObject m = State.copy((JSONObject) o);
            m.put("time", time(m.getLongValue("time")));
            all.add(m);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(all, r));
        return reply;
    }

    // ---- my investments and transfers ----

    /** 40: id, currPage; my 都汇盈 and new-member investments, newest first. */
    static JSONObject myInvests(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : newestFirst(r.st.filter("investments", "userId", r.needUser("id").getString("id")), "time")) {
            JSONObject inv = (JSONObject) o;
            JSONObject bid = bid(r, inv.getString("bidId"));
            JSONObject row = new JSONObject();
            row.put("id", inv.getString("id"));
            row.put("bid_id", inv.getString("bidId"));
            row.put("product_id", inv.getString("product_id"));
            row.put("title", bid.getString("title"));
            row.put("reciveSum", inv.getString("reciveSum"));
            row.put("period", bid.getString("period"));
            row.put("period_unit", bid.getIntValue("period_unit"));
            row.put("time", time(inv.getLongValue("time")));
            row.put("lastrecive_time", optTime(inv.getLongValue("lastrecive_time")));
            row.put("status", inv.getIntValue("status"));
            row.put("transfer_status", inv.getIntValue("transfer_status"));
            all.add(row);
        }
        return StubServer.list(ok(), all, r);
    }

    /**
     * 45 (mine = true): id, currPage; the debts I put up for transfer, status -1 failed, 1 running,
     * 3 done. 53: the debts I bid on or was directed to, status -1 failed, 0 bidding, 1 done, 2 to
     * accept, 3 to confirm. A debt's own status is OpsDebt's (1 open, 2 confirmed, 3 done, -1 refused).
     */
    static JSONObject myDebts(Req r, boolean mine) {
        String uid = r.needUser("id").getString("id");
        JSONArray all = new JSONArray();
        for (Object o : newestFirst(r.st.list("debts"), "time")) {
            JSONObject d = (JSONObject) o;
            boolean directed = d.getIntValue("debttype") == 1;
            int st = d.getIntValue("status");
            boolean open = st == 1 && d.getLongValue("end_time") > System.currentTimeMillis();
            boolean toMe = uid.equals(d.getString("assigneeId"));
            JSONObject myBid = null, top = null;
            for (Object b : d.getJSONArray("bids")) {
                JSONObject bid = (JSONObject) b;
                if (uid.equals(bid.getString("userId")))
                    myBid = bid;
                if (top == null || bid.getDoubleValue("amount") > top.getDoubleValue("amount"))
                    top = bid;
            }
            JSONObject row = new JSONObject();
            row.put("title", d.getString("title"));
            row.put("time", time(d.getLongValue("time")));
            if (mine) {
                if (!uid.equals(d.getString("transferorId")))
                    continue;
                row.put("id", d.getLongValue("id"));
                row.put("end_time", time(d.getLongValue("end_time")));
                row.put("transfer_price", d.getString("transfer_price"));
                row.put("status", st == 3 ? 3 : st == -1 || st == 1 && !open && (directed || top == null) ? -1 : 1);
            } else {
                if (directed ? !toMe : myBid == null)
                    continue;
                row.put("transer_id", d.getLongValue("id"));
                row.put("transfer_price", directed ? d.getString("transfer_price") : myBid.getString("amount"));
                row.put("transaction_time", time(d.containsKey("transaction_time") ? d.getLongValue("transaction_time")
                        : directed ? d.getLongValue("time") : myBid.getLongValue("time")));
                if (directed)
                    row.put("status", st == 3 ? 1 : open ? 2 : -1);
                else
                    row.put("status", st == 3 && toMe ? 1 : st == 2 && toMe ? 3 : open || st == 1 && top == myBid ? 0 : -1);
            }
            all.add(row);
        }
        return StubServer.list(ok(), all, r);
    }

    // ---- finance bills ----

    /** 35: id, currPage, payType (1 to receive, 2 received), isOverType (1 on time, 2 overdue), key (in the title). */
    static JSONObject financeBills(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : newestFirst(r.st.filter("financeBills", "userId", r.needUser("id").getString("id")), "repayment_time")) {
            JSONObject b = (JSONObject) o;
            int st = b.getIntValue("status");
            boolean received = st == -3 || st == -4 || st == 0;
            boolean overdue = st == -2 || st == -3 || st == -6;
            if (r.i("payType", 0) == 1 && (received || st == -7) || r.i("payType", 0) == 2 && !received
                    || r.i("isOverType", 0) == 1 && overdue || r.i("isOverType", 0) == 2 && !overdue
                    || !b.getString("title").contains(r.p("key")))
                continue;
            JSONObject row = new JSONObject();
            row.put("sign", b.getString("id"));
            row.put("title", b.getString("title"));
            row.put("repayment_time", time(b.getLongValue("repayment_time")));
            row.put("income_amounts", b.getDoubleValue("income_amounts"));
            row.put("status", st);
            all.add(row);
        }
        return StubServer.list(ok(), all, r);
    }

    /** 36: billId, user_id; the bill's letter. */
    static JSONObject financeBill(Req r) {
        JSONObject u = r.needUser("user_id");
        JSONObject b = own(r, "financeBills", u);
        JSONObject app = r.st.obj("app");
        JSONObject reply = ok();
        reply.put("billId", b.getString("id"));
        reply.put("billTitle", b.getString("title"));
        reply.put("userName", u.getString("username"));
        reply.put("platformName", app.getString("platformName"));
        reply.put("hotline", app.getString("hotline"));
        reply.put("billDate", date(b.getLongValue("repayment_time") - 30 * DAY));
        reply.put("billNo", b.getString("billNo"));
        reply.put("dueDate", date(b.getLongValue("repayment_time")));
        return reply;
    }

    /** 37: billId, user_id; this period's receivable and the investment's totals (all texts). */
    static JSONObject currentBill(Req r) {
        JSONObject b = own(r, "financeBills", r.needUser("user_id"));
        JSONObject inv = r.st.find("investments", "id", b.getString("investId"));
        JSONObject bid = bid(r, b.getString("bidId"));
        int receivedNum = 0;
        double received = 0;
        for (Object o : r.st.filter("financeBills", "investId", b.getString("investId"))) {
            JSONObject x = (JSONObject) o;
            int st = x.getIntValue("status");
            if (st == -3 || st == -4 || st == 0) {
                receivedNum++;
                received += x.getDoubleValue("income_amounts");
            }
        }
        double all = b.getDoubleValue("income_amounts") * b.getIntValue("periods");
        JSONObject reply = ok();
        reply.put("repayAmount", money(b.getDoubleValue("income_amounts")));
        reply.put("expiryDate", date(b.getLongValue("repayment_time")));
        reply.put("repayWay", bid.getString("repay_name"));
        reply.put("repayCapital", money(inv.getDoubleValue("amount")));
        reply.put("annualRate", bid.getString("apr"));
        reply.put("interestSum", money(all));
        reply.put("receivedNum", "" + receivedNum);
        reply.put("receivedAmount", money(received));
        reply.put("remainNum", "" + (b.getIntValue("periods") - receivedNum));
        reply.put("remainAmount", money(all - received));
        return reply;
    }

    /** 38: billId, id; the loan behind a finance bill. */
    static JSONObject billProject(Req r) {
        JSONObject b = own(r, "financeBills", r.needUser("id"));
        JSONObject bid = bid(r, b.getString("bidId"));
        JSONArray loanBills = r.st.filter("borrowBills", "bidId", b.getString("bidId"));
        double each = loanBills.isEmpty() ? b.getDoubleValue("income_amounts") : loanBills.getJSONObject(0).getDoubleValue("repayment_amount");
        int paid = 0;
        for (Object o : loanBills)
            if (!unpaid((JSONObject) o))
                paid++;
        JSONObject reply = ok();
        reply.put("borrowTitle", bid.getString("title"));
        reply.put("borrowAmount", bid.getDoubleValue("amount"));
        reply.put("interestSum", each * b.getIntValue("periods"));
        reply.put("borrowNum", "" + b.getIntValue("periods"));
        reply.put("annualRate", bid.getDoubleValue("apr"));
        reply.put("eachPayment", each);
        reply.put("paidPeriods", "" + paid);
        reply.put("remainPeriods", "" + (b.getIntValue("periods") - paid));
        return reply;
    }

    /** 39: user_id, billId, currPage; the receipts of the bill's investment, by period. */
    static JSONObject receipts(Req r) {
        JSONObject b = own(r, "financeBills", r.needUser("user_id"));
        JSONArray all = new JSONArray();
        for (Object o : byPeriod(r.st.filter("financeBills", "investId", b.getString("investId")))) {
            JSONObject x = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("borrowTitle", bid(r, x.getString("bidId")).getString("title"));
            row.put("repayAmount", x.getDoubleValue("income_amounts"));
            row.put("isRepay", x.getIntValue("status"));
            row.put("isOverdue", x.getIntValue("isOverdue"));
            row.put("totalNum", "" + x.getIntValue("periods"));
            all.add(row);
        }
        return StubServer.list(ok(), all, r);
    }

    // ---- borrow bills and repayment ----

    /** 87: id, currPage; my repayment bills, newest first; chechPeriod "0" = may be repaid now. */
    static JSONObject borrowBills(Req r) {
        JSONArray all = new JSONArray();
        for (Object o : newestFirst(r.st.filter("borrowBills", "userId", r.needUser("id").getString("id")), "repayment_time")) {
            JSONObject b = (JSONObject) o;
            JSONObject row = new JSONObject();
            row.put("sign", b.getString("id"));
            row.put("title", b.getString("title"));
            row.put("repayment_time", time(b.getLongValue("repayment_time")));
            row.put("repayment_amount", b.getDoubleValue("repayment_amount"));
            row.put("status", b.getString("status"));
            row.put("chechPeriod", b.getString("chechPeriod"));
            all.add(row);
        }
        JSONObject reply = ok();
        reply.put("page", StubServer.page(all, r));
        return reply;
    }

    /** 88: id, billId (currPage); the bill's letter and, under page, the loan's instalments by period. */
    static JSONObject borrowBill(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject b = own(r, "borrowBills", u);
        JSONObject bid = bid(r, b.getString("bidId"));
        JSONArray all = new JSONArray();
        int paid = 0;
        for (Object o : byPeriod(r.st.filter("borrowBills", "bidId", b.getString("bidId")))) {
            JSONObject x = (JSONObject) o;
            if (!u.getString("id").equals(x.getString("userId")))
                continue;
            if (!unpaid(x))
                paid++;
            JSONObject row = new JSONObject();
            row.put("title", bid.getString("title"));
            row.put("status", x.getString("status"));
            row.put("current_pay_amount", x.getDoubleValue("repayment_amount"));
            row.put("repayment_time", time(x.getLongValue("repayment_time")));
            if (x.containsKey("real_repayment_time"))
                row.put("real_repayment_time", time(x.getLongValue("real_repayment_time")));
            row.put("overdue_mark", x.getString("overdue_mark"));
            all.add(row);
        }
        JSONObject d = new JSONObject();
        d.put("bill_number", b.getString("billNo"));
        d.put("bid_no", b.getString("billNo"));
        d.put("bid_title", b.getString("title"));
        d.put("user_name", u.getString("username"));
        d.put("current_pay_amount", b.getDoubleValue("repayment_amount"));
        d.put("loan_amount", bid.getDoubleValue("amount"));
        d.put("loan_principal_interest", b.getDoubleValue("repayment_amount") * b.getIntValue("periods"));
        d.put("current_period", b.getString("period"));
        d.put("loan_periods", b.getString("periods"));
        d.put("has_payed_periods", "" + paid);
        d.put("repayment_type", bid.getString("repay_name"));
        d.put("apr", bid.getString("apr"));
        d.put("produce_bill_time", optTime(b.getLongValue("produce_bill_time")));
        d.put("repayment_time", optTime(b.getLongValue("repayment_time")));
        JSONObject reply = ok();
        reply.put("billDetail", d);
        reply.put("hotline", r.st.obj("app").getString("hotline"));
        reply.put("platformName", r.st.obj("app").getString("platformName"));
        reply.put("page", StubServer.page(all, r));
        return reply;
    }

    /**
     * 89: id, billId, payAmount, dealPwd; repays the bill from the balance at once (-999 when the
     * balance is too low). The investors' bills of that period are received and credited.
     */
    static JSONObject repay(Req r) {
        JSONObject u = r.needUser("id");
        JSONObject b = own(r, "borrowBills", u);
        if (!unpaid(b) || !"0".equals(b.getString("chechPeriod")))
            return fail(0, "该账单当前无需还款");
        double amount = b.getDoubleValue("repayment_amount");
        if (u.getDoubleValue("balance") < amount)
            return fail(-999, "可用余额不足，请先充值");
        u.put("balance", u.getDoubleValue("balance") - amount);
        u.put("amount", u.getDoubleValue("amount") - amount);
        b.put("status", "0");
        b.put("chechPeriod", "1");
        b.put("real_repayment_time", System.currentTimeMillis());
        for (Object o : r.st.filter("financeBills", "bidId", b.getString("bidId"))) {
            JSONObject f = (JSONObject) o;
            JSONObject investor = r.st.user(f.getString("userId"));
            if (f.getIntValue("period") != b.getIntValue("period") || f.getIntValue("status") == 0 || investor == null)
                continue;
            f.put("status", 0);
            investor.put("balance", investor.getDoubleValue("balance") + f.getDoubleValue("income_amounts"));
            investor.put("amount", investor.getDoubleValue("amount") + f.getDoubleValue("interest"));
            investor.put("sumIncome", investor.getDoubleValue("sumIncome") + f.getDoubleValue("interest"));
        }
        return ok("还款成功");
    }

    // ---- helpers ----

    /** The bill named by billId of this list area, if it is the user's; otherwise refused. */
    private static JSONObject own(Req r, String area, JSONObject u) {
        JSONObject b = r.st.find(area, "id", r.p("billId"));
        if (b == null || !u.getString("id").equals(b.getString("userId")))
            throw StubServer.refuse(0, "账单不存在");
        return b;
    }

    /** A 都汇盈 bid or a new-member bid. */
    private static JSONObject bid(Req r, String id) {
        JSONObject bid = r.st.find("bids", "id", id);
        return bid != null ? bid : r.st.find("newBids", "id", id);
    }

    private static boolean unpaid(JSONObject borrowBill) {
        return "-1".equals(borrowBill.getString("status")) || "-2".equals(borrowBill.getString("status"));
    }

    private static JSONArray newestFirst(JSONArray items, String timeKey) {
        JSONArray out = new JSONArray(new ArrayList<Object>(items));
        out.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue(timeKey)));
        return out;
    }

    private static JSONArray byPeriod(JSONArray items) {
        JSONArray out = new JSONArray(new ArrayList<Object>(items));
        out.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("period")));
        return out;
    }

    private static JSONObject optTime(long ms) {
        JSONObject t = new JSONObject();
        t.put("time", ms);
        return t;
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}

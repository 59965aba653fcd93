// Stand-in for the app's backend: home tab, discovery tab and the company pages.
package backend;

import static backend.StubServer.ok;
import static backend.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

class OpsHome {

    static void register(StubServer s) {
        s.op(122, OpsHome::home);
        s.op(130, OpsHome::discovery);
        for (int opt : new int[] { 78, 125, 126 })
            s.op(opt, OpsHome::page);
    }

    /** 122: homeAds (absent when there are no banners), and onceBid: the first open hot bid, else the first open bid, else the first bid (null when none). */
    static JSONObject home(Req r) {
        JSONObject once = null;
        for (Object o : r.st.list("bids")) {
            JSONObject b = (JSONObject) o;
            if (rank(b) > rank(once))
                once = b;
        }
        JSONObject reply = ok();
        if (!r.st.list("banners").isEmpty())
            reply.put("homeAds", ads(r)); // no banners: homeAds is left out
        if (once == null)
            return reply; // onceBid absent reads as null
        JSONObject bid = new JSONObject();
        for (String k : new String[] { "id", "title", "repay_name", "amount" })
            bid.put(k, once.get(k));
        bid.put("period", once.getIntValue("period"));
        bid.put("period_unit", once.getIntValue("period_unit"));
        bid.put("apr", once.getDoubleValue("apr"));
        bid.put("status", once.getIntValue("status"));
        bid.put("loan_schedule", once.getDoubleValue("has_invested_amount") * 100 / once.getDoubleValue("amount"));
        reply.put("onceBid", bid);
        return reply;
    }

    /** 3 an open hot bid, 2 an open bid, 1 any other bid, 0 none. */
    private static int rank(JSONObject b) {
        return b == null ? 0 : !open(b) ? 1 : b.getBooleanValue("is_hot") ? 3 : 2;
    }

    /** Investable: status 1 or 2 and not yet full. */
    private static boolean open(JSONObject b) {
        int status = b.getIntValue("status");
        return (status == 1 || status == 2) && b.getDoubleValue("has_invested_amount") < b.getDoubleValue("amount");
    }

    /** The banners, their page URLs absolute (WebFragment loads them as sent). */
    private static JSONArray ads(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.st.list("banners")) {
            JSONObject ad = ((JSONObject) o).clone();
            ad.put("url", r.abs(ad.getString("url")));
            out.add(ad);
        }
        return out;
    }

    /** 130: currPage; advList, homeNewsList and newsList (news already shown, newest first). */
    static JSONObject discovery(Req r) {
        long now = System.currentTimeMillis();
        JSONArray news = new JSONArray();
        for (Object o : r.st.list("news")) {
            JSONObject n = (JSONObject) o;
            if (n.getLongValue("start_show_time") <= now)
                news.add(n);
        }
        news.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("start_show_time")));
        JSONArray rows = new JSONArray();
        for (Object o : news) {
            JSONObject row = ((JSONObject) o).clone();
            row.put("start_show_time", time(row.getLongValue("start_show_time")));
            rows.add(row);
        }
        JSONObject reply = ok();
        reply.put("advList", ads(r));
        reply.put("homeNewsList", r.st.list("homeNews"));
        reply.put("newsList", StubServer.page(rows, r));
        return reply;
    }

    /** 78 / 125 / 126 (WebOPTFragment pages): content, the HTML of the page named by the code. */
    static JSONObject page(Req r) {
        JSONObject reply = ok();
        reply.put("content", r.st.obj("pages").getString(r.p("OPT")));
        return reply;
    }
}

// Stand-in for the app's backend: one request to /app/api, its parameters and the state it acts on.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Req {

    public final StubServer srv;
    public final State st;
    public final Map<String, String> params;
    /** "http://host:port" as the client addressed the server. */
    public final String base;

    Req(StubServer srv, State st, Map<String, String> params, String base) {
        this.srv = srv;
        this.st = st;
        this.params = params;
        this.base = base;
    }

    /** The parameter, trimmed, or "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public boolean has(String key) {
        return !p(key).isEmpty();
    }

    public int i(String key, int def) {
        try {
            return Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String key, double def) {
        try {
            return Double.parseDouble(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int currPage() {
        return Math.max(1, i("currPage", 1));
    }

    /** The user named by userId, user_id or id (the first that names a user), or null. */
    public JSONObject user() {
        for (String key : new String[] { "userId", "user_id", "id" }) {
            JSONObject u = st.user(p(key));
            if (u != null)
                return u;
        }
        return null;
    }

    /** The user named by this one parameter, or null. */
    public JSONObject user(String key) {
        return st.user(p(key));
    }

    /** The logged-in user of the request; answers -2 when there is none or its login expired. */
    public JSONObject needUser() {
        return check(user());
    }

    public JSONObject needUser(String key) {
        return check(user(key));
    }

    private JSONObject check(JSONObject u) {
        if (u == null || u.getBooleanValue("expired"))
            throw StubServer.refuse(-2, "登录已过期，请重新登录");
        return u;
    }

    /** An absolute URL for a path of this server ("/files/..."); other values are returned as they are. */
    public String abs(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }
}

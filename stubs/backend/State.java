// Stand-in for the app's backend: its in-memory state, seeded from data.json.
// Times in the seed are written "now", "now-3d", "now+5h" (units d, h, m, s) and become epoch
// milliseconds at load, so countdowns and dates stay current.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    /** Decimals parse as Double, not BigDecimal. */
    private static final int FEATURES = JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.mask;
    private static final Pattern REL_TIME = Pattern.compile("now(?:([+-]\\d+)([dhms]))?");

    /** The seed tree; areas are its top-level keys (users, bids, debts, ...). */
    public final JSONObject data;
    /** phone -> last SMS code sent. */
    public final Map<String, String> sms = new HashMap<>();
    /** orderId -> payment order, in creation order. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private int nextId = 10000;

    private State(JSONObject data) {
        this.data = data;
    }

    static State load(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject data = (JSONObject) resolve(JSON.parse(text, FEATURES), System.currentTimeMillis());
            return new State(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static Object resolve(Object v, long now) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (Map.Entry<String, Object> e : o.entrySet())
                e.setValue(resolve(e.getValue(), now));
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++)
                a.set(i, resolve(a.get(i), now));
        } else if (v instanceof String) {
            Matcher m = REL_TIME.matcher((String) v);
            if (m.matches()) {
                if (m.group(1) == null)
                    return now;
                long unit = "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : "m".equals(m.group(2)) ? 60000L : 1000L;
                return now + Long.parseLong(m.group(1)) * unit;
            }
        }
        return v;
    }

    /** A list area (never null: a missing area is created empty). */
    public JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    /** A single-object area (app, dayFund, options, ...). */
    public JSONObject obj(String key) {
        return data.getJSONObject(key);
    }

    /** The first item of a list area whose field equals value (compared as text), or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(field)))
                return item;
        }
        return null;
    }

    /** The items of a list area whose field equals value (compared as text), in order. */
    public JSONArray filter(String key, String field, Object value) {
        JSONArray out = new JSONArray();
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(field)))
                out.add(item);
        }
        return out;
    }

    public JSONObject user(String id) {
        return id == null || id.isEmpty() ? null : find("users", "id", id);
    }

    public JSONObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find("users", "cellPhone", phone);
    }

    /** By user name or phone. */
    public JSONObject userByLogin(String name) {
        JSONObject u = find("users", "username", name);
        return u != null ? u : userByPhone(name);
    }

    /** A deep copy (for items made from a template, such as newUser). */
    public static JSONObject copy(JSONObject o) {
        return (JSONObject) JSON.parse(JSON.toJSONString(o), FEATURES);
    }

    /** A fresh id for a new item of any area. */
    public String newId() {
        return String.valueOf(nextId++);
    }
}

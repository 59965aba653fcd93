// Stand-in for the app's backend: the app itself (update check, hotline).
package backend;

import static backend.StubServer.ok;

import com.alibaba.fastjson.JSONObject;

class OpsApp {

    static void register(StubServer s) {
        s.op(127, OpsApp::version);
        s.op(128, OpsApp::hotline);
    }

    /** 127: deviceType; the latest version code and the URL of its package. */
    static JSONObject version(Req r) {
        JSONObject app = r.st.obj("app");
        JSONObject reply = ok();
        reply.put("code", app.getIntValue("versionCode"));
        reply.put("versionName", app.getString("versionName"));
        reply.put("path", r.abs(app.getString("apkPath")));
        return reply;
    }

    /** 128: the customer-service hotline. */
    static JSONObject hotline(Req r) {
        JSONObject reply = ok();
        reply.put("hotline", r.st.obj("app").getString("hotline"));
        return reply;
    }
}

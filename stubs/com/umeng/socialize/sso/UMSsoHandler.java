// Stand-in for umeng's share SDK (not served by any registry): a platform's login handler; the
// stand-in service needs no login, so it does nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {

    public void setTargetUrl(String url) {
    }

    public void addToSocialSDK() {
    }
}

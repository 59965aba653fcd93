// Stand-in for umeng's share SDK (not served by any registry): share settings. The stand-in
// service shows no toast and needs no login, and the app offers its own platform list, so these
// settings change nothing.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public void setPlatforms(SHARE_MEDIA... medias) {
    }

    public void setPlatformOrder(SHARE_MEDIA... medias) {
    }
}

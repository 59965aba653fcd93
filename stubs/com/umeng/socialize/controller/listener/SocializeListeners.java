// Stand-in for umeng's share SDK (not served by any registry): the share result callback.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** eCode 200 means the content was shared. */
        void onComplete(SHARE_MEDIA platform, int eCode);
    }
}

// Stand-in for umeng's share SDK (not served by any registry): an image to share, from a
// resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** The drawable resource, or 0 for an image given by URL. */
    public int getResId() {
        return resId;
    }

    /** The URL, or null for an image given as a resource. */
    public String getUrl() {
        return url;
    }
}

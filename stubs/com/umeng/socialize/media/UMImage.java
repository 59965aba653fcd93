// Stand-in for umeng's share SDK (not served by any registry): an image to share, from a
// resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

// Stand-in for umeng's share SDK (not served by any registry): a plain sharing service. It takes
// the content set for each platform and "shares" it by recording it in lastShared, then reports
// success (200) to the listener the app gives. Nothing leaves the device.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

    /** What was shared last. */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String content;
        public final String targetUrl;
        public final UMImage image;

        Shared(SHARE_MEDIA platform, String title, String content, String targetUrl, UMImage image) {
            this.platform = platform;
            this.title = title;
            this.content = content;
            this.targetUrl = targetUrl;
            this.image = image;
        }
    }

    /** The last share done by any service, for a test or a screen to read; null before one. */
    public static Shared lastShared;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private String shareContent;
    private String appWebSite;
    private UMImage shareImage;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Text for the platforms that got no content of their own. */
    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    /** A platform's content (a *ShareContent), or an image for the platforms without one. */
    public void setShareMedia(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            contents.put(content.getTargetPlatform(), content);
        } else if (media instanceof UMImage) {
            shareImage = (UMImage) media;
        }
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        BaseShareContent content = contents.get(platform);
        if (content != null) {
            lastShared = new Shared(platform, content.getTitle(),
                    content.getShareContent() != null ? content.getShareContent() : shareContent,
                    content.getTargetUrl() != null ? content.getTargetUrl() : appWebSite,
                    content.getShareImage() != null ? content.getShareImage() : shareImage);
        } else {
            lastShared = new Shared(platform, null, shareContent, appWebSite, shareImage);
        }
        // Always 200 here; umeng's SDK reports other codes when a share fails or is cancelled.
        if (listener != null) {
            listener.onComplete(platform, 200);
        }
    }
}

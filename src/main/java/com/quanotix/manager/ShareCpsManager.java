/*
 * Configures the Umeng social SDK for one piece of shared content and shows a bottom sheet of six
 * share targets. The constructor stores the content and registers the QQ, QZone and two WeChat
 * handlers. It then attaches platform-specific share media and fixes the platform order, so it
 * runs before share. share builds a fresh dialog on each call. Grid positions 0 to 4 post through
 * the SDK via platformMap, while position 5 opens the SMS composer instead.
 */
package com.quanotix.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.adapter.CpsShareAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/***
 * 友盟分享，包括微信、朋友圈、微博、QQ、QQ空间和短信
 */
public class ShareCpsManager {
    /**
     * 分享目标
     */
    private String url;
    /**
     * 分享内容
     */
    private String content;
    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享图片
     */
    private UMImage uiImage;
    /**
     * context
     */
    private Context context;
    /**
     * 友盟sdk中非常重要的一个类
     */
    private UMSocialService mController;
    /**
     * 对话框中位置对应的分享平台
     */
    private SHARE_MEDIA[] platformMap;
    private Dialog mDialog = null;

    /**
     * context must be an Activity, because the QQ and QZone handlers cast it; any other Context
     * throws ClassCastException here. uiImage is used only for the WeChat friend and circle
     * shares.
     */
    public ShareCpsManager(final Context context, UMImage uiImage,
                        final String tilte, String content, String url) {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        this.context = context;
        this.uiImage = uiImage;
        this.title = tilte;
        this.content = content;
        this.url = url;
        // Closing the config's toasts turns off the SDK's own status toasts during sharing.
        mController.getConfig().closeToast();
        mController.setShareContent(content);
        mController.setAppWebSite(url);

        // addToSocialSDK registers the handler with the SDK; the target URL goes on both the
        // handler and the share content.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.setTargetUrl(url);
        qZoneSsoHandler.addToSocialSDK();

        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        // QQ, QZone and Sina texts append the url directly to the content, so content "Join" with
        // url "/a" gives "Join/a". QQ and QZone use the bundled app logo rather than uiImage.
        qzone.setShareContent(content + url);
        qzone.setTargetUrl(url);
        qzone.setTitle(title);
        qzone.setShareMedia(new UMImage(context, R.drawable.app_logo));
        mController.setShareMedia(qzone);

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.setTargetUrl(url);
        qqSsoHandler.addToSocialSDK();

        // 设置QQ普通分享
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content + url);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(new UMImage(context, R.drawable.app_logo));
        qqShareContent.setTargetUrl(url);
        mController.setShareMedia(qqShareContent);

        // 设置新浪微博
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(content + url);
        mController.setShareMedia(sinaContent);

        // 设置腾讯微博SSO
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

        // 设置微信好友AppID
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSecret);
        wxHandler.showCompressToast(false);// 去掉上传等待
        wxHandler.addToSocialSDK();
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent(uiImage);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(url);
        weixinContent.setTitle(title);
        mController.setShareMedia(weixinContent);

        // 设置微信朋友圈分享内容
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(url);
        circleMedia.setShareImage(uiImage);
        mController.setShareMedia(circleMedia);

        // 设置平台及顺序
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE);

        platformMap = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE};
    }

    /***
     *  弹出分享对话框
     */
    public void share() {
        // Dismisses any dialog left from an earlier call so only one is on screen, then builds a
        // new one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = createDialog();
        mDialog.show();
    }

    private Dialog createDialog() {

        final Dialog dialog = new Dialog(context, R.style.dialog_float_base);

        View view = View.inflate(context, R.layout.view_cps_share, null);

        TextView s_cancel_tv = (TextView) view.findViewById(R.id.s_cancel_tv);
        GridView s_cancel_glv = (GridView) view.findViewById(R.id.s_cancel_glv);

        s_cancel_tv.findViewById(R.id.s_cancel_tv).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        // imageRes and platform hold six parallel entries, one more than platformMap; the extra
        // last item is SMS, handled separately below.
        int[] imageRes = new int[]{
                R.drawable.c_cps_wechat,
                R.drawable.c_cps_wxcircle,
                R.drawable.c_cps_sina,
                R.drawable.c_cps_qq,
                R.drawable.c_cps_qzone,
                R.drawable.c_cps_note
        };

        String[] platform = new String[]{"微信",
                "朋友圈",
                "微博",
                "QQ",
                "QQ空间",
                "短信"};

        CpsShareAdapter adapter = new CpsShareAdapter(context, imageRes, platform);
        s_cancel_glv.setAdapter(adapter);

        s_cancel_glv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 3 posts to platformMap[3], which is SHARE_MEDIA.QQ. Position 5 never
                // indexes platformMap, which has no index 5.
                dialog.dismiss();
                // 最后一项为短信分享
                if (position != 5)
                    mController.postShare(context, platformMap[position], null);
                else {
                    // The SMS body is the app name followed directly by content and url. It goes
                    // in the sms_body extra of an ACTION_VIEW intent typed
                    // vnd.android-dir/mms-sms.
                    Intent it = new Intent();
                    String shareMsg = context.getResources().getString(
                            R.string.app_name)
                            + content + url;
                    it.setAction(Intent.ACTION_VIEW);
                    it.setType("vnd.android-dir/mms-sms");
                    it.putExtra("sms_body", shareMsg);
                    UIManager.startActivity((Activity) context, it);
                }
            }
        });

        // The sheet spans the full width at content height, is anchored to the bottom and animates
        // with AnimBottom.
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        return dialog;
    }

}

/*
 * Sets up Umeng sharing for one piece of content on three platforms, WeChat friends, WeChat circle
 * and Sina Weibo, and lists them in an alert dialog. The constructor registers the WeChat
 * handlers, attaches per-platform media and fixes the order. share builds the dialog on its first
 * call and reuses it afterwards, so the list and content stay as first set for this object.
 */
package com.quanotix.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.SimpleAdapter;

import com.quanotix.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 友盟分享，包括微信、朋友圈和微博
 * 
 */
public class ShareManager {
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

	private AlertDialog shareAlert;

	public ShareManager(final Context context, UMImage uiImage,
			final String tilte, String content, String url) {
		// Unlike ShareCpsManager, no QQ or QZone handler is registered, so context is not cast to
		// Activity here.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		this.context = context;
		this.uiImage = uiImage;
		this.title = tilte;
		this.content = content;
		this.url = url;
		mController.getConfig().closeToast();
		mController.setShareContent(content);
		mController.setAppWebSite(url);
		

		// 设置新浪微博
		SinaShareContent sinaContent = new SinaShareContent();
		// The Sina text is content with url appended directly. The WeChat shares below carry the
		// two separately, with uiImage as the picture.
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
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);

		platformMap = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA };
	}

	/***
	 * 弹出分享对话框
	 * 
	 * @param activity
	 */
	public void share(final Activity activity) {
		createDialog();
		// The isShowing check avoids calling show on a dialog that is already on screen.
		if (!shareAlert.isShowing())
			shareAlert.show();
	}

	private void createDialog() {
		// The dialog is built once per object; later calls keep the first dialog and its adapter.
		if (shareAlert == null) {

			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setTitle("分享");
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			int[] imageRes = new int[] { R.drawable.umeng_socialize_wechat,
					R.drawable.umeng_socialize_wxcircle,
					R.drawable.umeng_socialize_sina_on };
			String[] platform = new String[] { "微信", "朋友圈", "微博" };
			// Each row map binds "image" to R.id.image and "platform" to R.id.platform through the
			// SimpleAdapter below; imageRes and platform must keep the same length.
			for (int i = 0; i < platform.length; i++) {
				Map<String, Object> mp = new HashMap<String, Object>();
				mp.put("image", imageRes[i]);
				mp.put("platform", platform[i]);
				data.add(mp);
			}
			SimpleAdapter adp = new SimpleAdapter(context, data,
					R.layout.share_dialog, new String[] { "image", "platform" },
					new int[] { R.id.image, R.id.platform });
			ab.setAdapter(adp, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped row, so row 2 posts to platformMap[2], which is
					// SHARE_MEDIA.SINA.
					mController.postShare(context, platformMap[which], null);
				}
			});
			shareAlert = ab.create();
			shareAlert.setCanceledOnTouchOutside(true);
		}

	}

}

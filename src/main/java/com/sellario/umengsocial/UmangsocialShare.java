/*
 * Configures a UMSocialService for six SHARE_MEDIA platforms, fills in per-platform share content,
 * and then opens the share panel or posts to one platform. configPlatforms registers SSO handlers
 * for QQ and QZone plus two WeChat handlers, one set to the circle target. setShareContent builds
 * one content object per platform from the same text, image url, link and title. openShare and
 * performShare then use whatever content was set. appId and appKey are read from string resources
 * only inside addQQQZonePlatform, so setShareContent registers its QZone handler with the initial
 * field values unless configPlatforms ran first.
 */
package com.sellario.umengsocial;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.sellario.merchant_wechat.R;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

/**
 * social 分享
 * 
 */
public class UmangsocialShare 
{
	/**
	 * Same descriptor string as in Umangsocial.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	/**
	 * The WeChat credentials are read only from these fields, while the QQ pair below is
	 * overwritten from resources in addQQQZonePlatform.
	 */
	private String wxAppId="YOUR_WX_APP_ID";
	private String wxAppSecret="YOUR_WX_APP_SECRET";
	private String appId = "YOUR_QQ_APP_ID";
	private String appKey = "YOUR_QQ_APP_KEY";

	/**
	 * setPlatforms chooses which of the configured platforms the panel lists.
	 */
	public void openShare(Activity activity){
		//添加平台
			mController.getConfig().setPlatforms(
					SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,
					SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
					SHARE_MEDIA.SINA,
					SHARE_MEDIA.RENREN
					);
			mController.openShare(activity, false);
	}
	
	
	/**
	 * Posts the content set earlier for this platform, using the webview's activity as context.
	 */
	public void performShare(final IWebview pWebview,SHARE_MEDIA plateform,final String callBackID){
		mController.postShare(pWebview.getActivity(), plateform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				String showText = platform.toString();
				// Only code 200 reaches the JS callback; any other code shows a toast made of the
				// platform's toString plus the failure text, and the callback is not called.
				if (eCode == 200) {
					showText += "平台分享成功";
					JSUtil.execCallback(pWebview, callBackID, "分享成功，正在提交结果...", JSUtil.OK, false);
				} else {
					showText += "平台分享失败";
					Toast.makeText(pWebview.getActivity(), showText,
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});	
	}
	
	
	
	/**
	 * 配置平台的账号等信息。
	 * @param activity
	 */
	public void configPlatforms(Activity activity) {
		// 添加QQ、QZone平台
		addQQQZonePlatform(activity,"");

		// 添加微信平台
		addWXPlatform(activity);
	}

	/**
	 * configPlatforms passes "" as targeturl. Any exception, such as a missing string resource, is
	 * printed and leaves the handlers after the throwing line unregistered; if only the appKey
	 * lookup fails, appId has already been replaced.
	 */
	private void addQQQZonePlatform(Activity activity,String targeturl) {
		try{
		appId = activity.getResources().getString(R.string.qqShare);
		appKey=activity.getResources().getString(R.string.qqappKey);
		// 添加QQ支持, 并且设置QQ分享内容的target url
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, appId,
				appKey);		
		qqSsoHandler.setTargetUrl(targeturl);
		qqSsoHandler.addToSocialSDK();
		// QQ空间支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
				appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both handlers share one credential pair; setToCircle(true) on the second makes it serve the
	 * circle target.
	 */
	private void addWXPlatform(Activity activity) {
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity, wxAppId, wxAppSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, wxAppId, wxAppSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 根据不同的平台设置不同的分享内容。
	 */
	public void setShareContent(Activity activity,String content,String imgurl,String url,String title) {
		// A QZone handler is registered again here with the current appId and appKey.
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, appId,
				appKey);
		qZoneSsoHandler.addToSocialSDK();
		// 设置分享内容
		mController.setShareContent(content);

		// 设置分享图片, 参数2为图片的url地址
		UMImage urlImage = new UMImage(activity, imgurl);

		// 设置微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// 设置分享文字
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(url);
		// 设置分享图片
		weixinContent.setShareMedia(urlImage);
		// Each typed content object is passed to the service separately, one per platform,
		// alongside the plain text set above.
		mController.setShareMedia(weixinContent);
		
		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(urlImage);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		
		
		//人人网分享内容
		RenrenShareContent renrenShareContent = new RenrenShareContent();
		// The link is appended to the text with no separator, so content without a trailing space
		// runs straight into the url; Sina below does the same.
		renrenShareContent.setShareContent(content+url);
		UMImage image= new UMImage(activity, imgurl);
		image.setTitle(title);
		image.setThumb(imgurl);
		renrenShareContent.setShareImage(image);
		//url设置
		renrenShareContent.setAppWebSite(url);
		mController.setShareMedia(renrenShareContent);

		
		UMImage qzoneImage = new UMImage(activity, imgurl);

		qzoneImage.setTargetUrl(imgurl);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url);
		qzone.setTitle(title);
		// QZone gets the shared urlImage.
		qzone.setShareImage(urlImage);
		mController.setShareMedia(qzone);

		// 设置QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareImage(urlImage);
		qqShareContent.setTargetUrl(url);
		// QQ content mirrors the WeChat fields: text, title, shared image and target url.
		mController.setShareMedia(qqShareContent);

		// sina内容

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(content+url);
		// 设置分享图片
		sinaContent.setShareImage(urlImage);
		mController.setShareMedia(sinaContent);
	}
}

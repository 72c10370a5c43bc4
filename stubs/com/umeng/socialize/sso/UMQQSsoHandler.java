/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.tencent.open.utils.Global;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
	private String targetUrl;

	/**
	 * appId and appKey are ignored here, unlike the SDK, which needs them.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		this(activity, SHARE_MEDIA.QQ);
	}

	/** Starts the QQ SDK with the application context. */
	UMQQSsoHandler(Activity activity, SHARE_MEDIA platform) {
		super(platform);
		Global.setContext(activity.getApplicationContext());
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}

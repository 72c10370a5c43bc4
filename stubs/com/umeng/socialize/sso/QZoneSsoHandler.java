/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMQQSsoHandler {
	/**
	 * appId and appKey are ignored here, unlike the SDK, which needs them.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(activity, SHARE_MEDIA.QZONE);
	}
}

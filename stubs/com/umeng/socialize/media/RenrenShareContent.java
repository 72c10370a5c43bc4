/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class RenrenShareContent extends BaseShareContent {
	public RenrenShareContent() {
		super(SHARE_MEDIA.RENREN);
	}

	public void setAppWebSite(String url) {
		setTargetUrl(url);
	}
}

/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, RENREN
}

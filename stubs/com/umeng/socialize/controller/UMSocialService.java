/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private static final int OK = 200;
	private static final int FAILED = 40000;

	/** Signed-in accounts by platform (uid, screen_name, ...): none unless a test's own call gives one. */
	public final Map<SHARE_MEDIA, Map<String, Object>> accounts = new EnumMap<>(SHARE_MEDIA.class);
	private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new EnumMap<>(SHARE_MEDIA.class);
	private String shareContent;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(BaseShareContent media) {
		shareMedia.put(media.getPlatform(), media);
	}

	/** A plain board listing the configured platforms. */
	public void openShare(Activity activity, boolean forceLogin) {
		List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).toString();
		}
		// Items get no click listener, so choosing one shares nothing, unlike UMeng's board, which
		// shares to the chosen platform.
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, null).show();
	}

	/** Shares the platform's content, or the plain content where the platform has none. */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		BaseShareContent media = shareMedia.get(platform);
		String text = media != null ? media.getShareContent() : shareContent;
		// Nothing is posted; the status depends only on whether text exists, unlike UMeng, which
		// sends the share to the platform.
		listener.onComplete(platform, TextUtils.isEmpty(text) ? FAILED : OK, new SocializeEntity());
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Bundle value = new Bundle();
		Map<String, Object> account = accounts.get(platform);
		if (account != null) {
			value.putString("uid", String.valueOf(account.get("uid")));
			value.putString("access_token", String.valueOf(account.get("access_token")));
		}
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> account = accounts.get(platform);
		listener.onComplete(account == null ? FAILED : OK, account);
	}
}

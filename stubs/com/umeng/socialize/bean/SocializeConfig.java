/* Stand-in for the UMeng social SDK (a sign-in and share service that can't be had here). */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> ssoHandlers = new ConcurrentHashMap<>();
	private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	public void setPlatforms(SHARE_MEDIA... medias) {
		platforms = Arrays.asList(medias);
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return platforms;
	}
}

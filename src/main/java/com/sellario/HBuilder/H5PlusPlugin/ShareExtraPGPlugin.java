/*
 * Shares a title, text, thumbnail path and link supplied by the page to the platform named by the
 * key in pArgs[5]. Two keys open a fixed external component directly with an explicit ACTION_SEND
 * intent. The other keys go through UmangsocialShare, which is configured and given the content
 * before performShare receives the callback ID. Every execute call first registers an
 * onActivityResult listener. That listener forwards the request code, result code and data to the
 * SSO handler held by SocializeConfig for that request code.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.sellario.umengsocial.UmangsocialShare;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;

public class ShareExtraPGPlugin implements IFeature {
	@Override
	public void init(AbsMgr pManager, String pName) {

	}

	@Override
	public void dispose(String pAppid) {

	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public String execute(final IWebview pWebview, String action, String[] pArgs) {

		// Indexes 0 to 4 are read for every action, so pArgs needs at least five entries even when
		// the action is not umengShareAction.
		final String CallBackID = pArgs[0];
		String title = pArgs[1];
		String content = pArgs[2];
		String thumb = pArgs[3];
		String shareurl = pArgs[4];

		Activity activity = pWebview.getActivity();

		IApp _app = pWebview.obtainFrameView().obtainApp();
		// This listener stays registered after it fires; a request code with no SSO handler is
		// ignored.
		_app.registerSysEventListener(new ISysEventListener() {
			@Override
			public boolean onExecute(SysEventType pEventType, Object pArgs) {
				Object[] _args = (Object[]) pArgs;
				int requestCode = (Integer) _args[0];
				int resultCode = (Integer) _args[1];
				Intent data = (Intent) _args[2];

				if (pEventType == ISysEventListener.SysEventType.onActivityResult) {
					UMSsoHandler ssoHandler = SocializeConfig
							.getSocializeConfig().getSsoHandler(requestCode);
					if (ssoHandler != null) {
						ssoHandler.authorizeCallBack(requestCode, resultCode,
								data);
					}
				}

				return false;
			}
		}, ISysEventListener.SysEventType.onActivityResult);

		if ("umengShareAction".equals(action)) {

			String platfrom = pArgs[5];
			if ("share_wxcircle".equals(platfrom)) {

				final Intent intent = new Intent();
				String uristr = "file://" + thumb;

				final Uri uri = Uri.parse(uristr);
				ComponentName componentN = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareToTimeLineUI");

				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, uri);

				// This target gets its text through the Kdescription extra, with content and link
				// joined by two spaces.
				intent.putExtra("Kdescription", content + "  " + shareurl);
				intent.setComponent(componentN);
				intent.setAction(Intent.ACTION_SEND);
				activity.startActivity(intent);

			} else if ("share_weixin".equals(platfrom)) {

				Intent intent = new Intent();
				ComponentName componentN = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareImgUI");
				// This target receives only text, with no image: the content, two spaces, then the
				// link.
				intent.putExtra(Intent.EXTRA_TEXT, content + "  " + shareurl);
				intent.setType("text/plain");
				intent.setComponent(componentN);
				intent.setAction(Intent.ACTION_SEND);

				activity.startActivity(intent);

			} else {
				UmangsocialShare umangsocialShare = new UmangsocialShare();

				umangsocialShare.configPlatforms(activity);
				umangsocialShare.setShareContent(activity, content, thumb,
						shareurl, title);

				// A key outside the four listed still runs configPlatforms and setShareContent,
				// but it shares nothing and sends no callback.
				if ("share_qq".equals(platfrom)) {

					umangsocialShare.performShare(pWebview, SHARE_MEDIA.QQ,
							CallBackID);

				} else if ("share_qzone".equals(platfrom)) {
					umangsocialShare.performShare(pWebview, SHARE_MEDIA.QZONE,
							CallBackID);
				} else if ("share_sina".equals(platfrom)) {
					umangsocialShare.performShare(pWebview, SHARE_MEDIA.SINA,
							CallBackID);
				} else if ("share_renren".equals(platfrom)) {
					umangsocialShare.performShare(pWebview, SHARE_MEDIA.RENREN,
							CallBackID);
				}
			}

		}

		return null;
	}

}

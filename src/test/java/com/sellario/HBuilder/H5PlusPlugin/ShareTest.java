/*
 * Drives the sharing, sign-in and feedback plug-ins through H5PlusHost and checks callbacks,
 * toasts, the share board, started intents and screens; the last test opens the WeChat entry
 * screen by itself.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.sellario.merchant_wechat_vote.wxapi.WXEntryActivity;
import com.sellario.umengsocial.Umangsocial;
import com.sellario.umengsocial.UmangsocialShare;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import io.dcloud.common.util.JSUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private final H5PlusHost host = new H5PlusHost();

	@Test
	public void shareQqReachesThePageAndEmptyContentToastsTheFailure() throws Exception {
		// Arguments after the callback: title, content, image path, link and platform.
		host.execute("ShareExtraPGPlugin", "umengShareAction", "cb1", "标题", "内容", "/sdcard/a.png", "http://127.0.0.1/s", "share_qq");
		assertEquals(Arrays.asList("cb1 分享成功，正在提交结果..."), JSUtil.delivered);

		host.execute("ShareExtraPGPlugin", "umengShareAction", "cb2", "标题", "", "/sdcard/a.png", "http://127.0.0.1/s", "share_qq");
		assertEquals("QQ平台分享失败", ShadowToast.getTextOfLatestToast());
		// The failing share sends no callback, so only cb1's remains.
		assertEquals(1, JSUtil.delivered.size());
	}

	@Test
	public void shareWeixinStartsWeChatWithTheText() throws Exception {
		host.execute("ShareExtraPGPlugin", "umengShareAction", "cb1", "标题", "内容", "/sdcard/a.png", "http://127.0.0.1/s", "share_weixin");
		// WeChat sharing starts another app's screen, which the host records in started but can't
		// open.
		Intent intent = host.started.get(0);
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", intent.getComponent().getClassName());
		// Content, two spaces, then the link; the title is not in the text.
		assertEquals("内容  http://127.0.0.1/s", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theBoardListsSixPlatforms() {
		// openShare shows a list dialog whose items are the platforms in board order.
		new UmangsocialShare().openShare(host.getActivity());
		assertEquals("[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, RENREN]",
				Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
	}

	@Test
	public void signInSendsTheProfileAndNoAccountToastsAndSendsTheFailure() throws Exception {
		Map<String, Object> account = new HashMap<>();
		account.put("uid", "10001");
		account.put("screen_name", "商户");
		account.put("location", "杭州");
		// Sign-in reads the QQ account from this static map.
		UMServiceFactory.getUMSocialService("com.umeng.share").accounts.put(SHARE_MEDIA.QQ, account);
		new Umangsocial().login(SHARE_MEDIA.QQ, host.getActivity(), host, "cb1");
		// substring(4) drops the "cb1 " prefix, leaving the profile JSON.
		JSONObject profile = new JSONObject(JSUtil.delivered.get(0).substring(4));
		// uid, screen_name and location come back as openid, name and city.
		assertEquals("10001", profile.getString("openid"));
		assertEquals("商户", profile.getString("name"));
		assertEquals("杭州", profile.getString("city"));

		// With no account, sign-in fails: a toast and a failure callback for cb2.
		UMServiceFactory.getUMSocialService("com.umeng.share").accounts.clear();
		new Umangsocial().login(SHARE_MEDIA.QQ, host.getActivity(), host, "cb2");
		assertEquals("授权失败...", ShadowToast.getTextOfLatestToast());
		assertEquals("cb2 授权失败", JSUtil.delivered.get(1));
	}

	@Test
	public void feedbackOpensItsScreenWithMobileAndFrom() throws Exception {
		// The mobile arrives as a number, and the quotes around 'app' are stripped.
		assertEquals("true", host.execute("UMFeedbackPGPlugin", "umFeedbackOpenexec", "cb1", "13800000000", "'app'"));
		assertTrue(host.screen() instanceof FeedbackAPI.Screen);
		assertTrue(H5PlusHost.texts(host.screen().getWindow().getDecorView())
				.contains("YOUR_FEEDBACK_APP_KEY\n{\"mobile\":13800000000,\"from\":\"app\"}"));
	}

	@Test
	public void theWeChatEntryTakesTheAnswerAndCloses() {
		// An intent carrying errCode is handled in onCreate, and the screen is already finishing
		// after setup.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup().get().isFinishing());
	}
}

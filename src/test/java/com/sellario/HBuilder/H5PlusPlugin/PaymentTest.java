/*
 * Runs PayPlugin's Alipay and WeChat actions through H5PlusHost with a chosen SDK answer, then
 * checks the pay screen's texts, the callback string, the screen stack and toasts; one test parses
 * a PayResult directly.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.sellario.pay.PayActivity;
import com.sellario.pay.PayResult;
import com.sellario.merchant_wechat_vote.wxapi.WechatPayActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.dcloud.common.util.JSUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private final H5PlusHost host = new H5PlusHost();

	private void alipay(String status) throws Exception {
		// Static, so every test sets the status PayTask.pay will report before paying.
		PayTask.resultStatus = status;
		host.execute("PayPlugin", "payOpen", "cb1", "", "0.01", "会员", "普通会员", "SN1", "2088", "seller", "SN1",
				"会员充值", "普通会员一年", "0.01", "http://127.0.0.1/notify", "mobile.securitypay.pay", "1", "utf-8", "30m",
				"m.alipay.com", "a+b");
		// The pay screen's first three texts: the item name, the amount with ¥ and the order
		// number.
		assertEquals(Arrays.asList("普通会员", "¥0.01", "SN1"), H5PlusHost.texts(host.screen().getWindow().getDecorView()).subList(0, 3));
		host.tap();
		// The tap pays; settle then waits for the callback the plug-in sends.
		host.settle(2000);
	}

	@Test
	public void alipayPaidCallsThePageBackWith1() throws Exception {
		alipay("9000");
		assertEquals(Arrays.asList("cb1 1"), JSUtil.delivered);
		assertNull(host.screen());
		// The order string the plug-in logs quotes the subject and body taken from the arguments.
		assertTrue(ShadowLog.getLogsForTag("#########").get(0).msg.contains("&subject=\"会员充值\"&body=\"普通会员一年\"&"));
	}

	@Test
	public void alipayUnpaidGives0AndPendingStaysUntilBackedOut() throws Exception {
		alipay("6001");
		assertEquals(Arrays.asList("cb1 0"), JSUtil.delivered);

		JSUtil.delivered.clear();
		// 8000 leaves the payment pending: no callback, the screen stays open and a toast is
		// shown.
		alipay("8000");
		assertTrue(JSUtil.delivered.isEmpty());
		assertTrue(host.screen() instanceof PayActivity);
		assertFalse(host.screen().isFinishing());
		assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());

		// Backing out finishes the screen, and step hands its result on, which the plug-in reports
		// as 0.
		host.screen().onBackPressed();
		host.step();
		assertEquals(Arrays.asList("cb1 0"), JSUtil.delivered);
	}

	private void wechatPay(String prepayId) throws Exception {
		host.execute("PayPlugin", "wechatPayOpen", "cb2", "", "0.02", "普通会员", "SN2", "wxappid", "1900000109",
				prepayId, "nonce", "1765500000", "Sign=WXPay", "sign");
		assertEquals(Arrays.asList("普通会员", "¥0.02", "SN2"), H5PlusHost.texts(host.screen().getWindow().getDecorView()).subList(0, 3));
		host.tap();
		host.settle(2000);
	}

	@Test
	public void wechatPaidCallsThePageBackWith1() throws Exception {
		// Static error code the WeChat answer carries; each test sets it.
		WXAPIFactory.payErrCode = 0;
		wechatPay("wx201410272009395522657a690389285100");
		assertEquals(Arrays.asList("cb2 1"), JSUtil.delivered);
	}

	@Test
	public void wechatCancelledGivesMinus2AndAnEmptyPrepayIdSendsNothing() throws Exception {
		WXAPIFactory.payErrCode = -2;
		wechatPay("wx201410272009395522657a690389285100");
		assertEquals(Arrays.asList("cb2 -2"), JSUtil.delivered);

		JSUtil.delivered.clear();
		// An empty prepay id makes sendReq refuse the request, so no answer comes: a toast, the
		// pay screen stays and nothing is delivered.
		host.execute("PayPlugin", "wechatPayOpen", "cb3", "", "0.02", "普通会员", "SN3", "wxappid", "1900000109",
				"", "nonce", "1765500000", "Sign=WXPay", "sign");
		host.tap();
		host.step();
		assertEquals("调起微信支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(host.screen() instanceof WechatPayActivity);
		assertTrue(JSUtil.delivered.isEmpty());
	}

	@Test
	public void payResultReadsEachPart() {
		PayResult result = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
		assertEquals("9000", result.getResultStatus());
		assertEquals("partner=\"2088\"&success=\"true\"", result.getResult());
	}
}

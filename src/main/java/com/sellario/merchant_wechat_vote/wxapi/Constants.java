/*
 * Shares the WeChat app id between screens; WXPayEntryActivity passes it to createWXAPI.
 */
package com.sellario.merchant_wechat_vote.wxapi;

public class Constants {
	// 微信支付的APP_ID，由WechatPayActivity设置
	public static String APP_ID = null;
}

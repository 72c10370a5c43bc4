/*
 * Receives WeChat's payment answer: onCreate builds an API with the shared app id and hands it the
 * launching intent, which calls onResp back, and onResp turns the error code into a status string,
 * stores it and closes the screen.
 */
package com.sellario.merchant_wechat_vote.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sellario.utl.Utl;

/** 微信支付结果的入口，把结果保存为payStatus，WechatPayActivity.onResume读取 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("wechatPay", "==onResp errCode:" + resp.errCode);
		// 0 支付成功，-2 用户取消，其他为失败
		String payStatus = resp.errCode == 0 ? "1" : resp.errCode == -2 ? "-2" : "0";
		Utl.setSharedPreference(this, "payStatus", payStatus);
		// finish runs after the status is committed, so whatever screen resumes next can already
		// read it.
		finish();
	}
}

/*
 * Shows an order's price, type and number, and hands a payment request built from the launching
 * Intent's extras to the WeChat SDK. onCreate reads every request field from those extras, so the
 * caller must supply them. pay sends the request. onResume reads a "payStatus" shared preference
 * and, once it holds a final value, returns it to the caller and closes.
 */
package com.sellario.merchant_wechat_vote.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sellario.merchant_wechat.R;
import com.sellario.utl.Utl;

public class WechatPayActivity extends Activity {
 
	private IWXAPI api;
	PayReq req ;
	boolean clickOnce = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechat_pay_main);
		Intent i = getIntent();
		Bundle bl = i.getExtras();
		String APP_ID = bl.getString("appId");
		// Publishes the id through the static Constants.APP_ID field as well as registering it
		// below.
		Constants.APP_ID = APP_ID;
		Log.i("wechatPay", "=35=WechatPayActivity=APP_ID：" + APP_ID);
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp(APP_ID);

		// 商品的属性:价格,详情,商品类型,商品SN
		String price = bl.getString("price");
		String type = bl.getString("type");
		String order_sn = bl.getString("order_sn");
		TextView total_fee = (TextView) findViewById(R.id.product_price);
		total_fee.setText("¥" + price);
		TextView product_subject = (TextView) findViewById(R.id.product_subject);
		product_subject.setText(type);
		TextView product_detail = (TextView) findViewById(R.id.product_detail);
		product_detail.setText(order_sn);

		// Fields are copied unchanged from the extras; the sign arrives ready-made and is not
		// computed in this class.
		req = new PayReq();
		req.appId = bl.getString("appId");
		req.partnerId = bl.getString("partnerId");
		req.prepayId = bl.getString("prepayId");
		req.nonceStr = bl.getString("nonceStr");
		req.timeStamp = bl.getString("timeStamp");
		req.packageValue = bl.getString("packageValue");
		req.sign = bl.getString("sign");
		req.extData = "app data";

	}

	public void pay(View v) {
		// 微信支付
		if (clickOnce) {
			clickOnce = false;
			Log.i("wechatPay", "==pay：");
			boolean sent = api.sendReq(req);
			Log.i("wechatPay", "==调起支付sendReq：" + sent);

			// sendReq returns false when the request could not be handed off; the user sees a
			// toast and can tap again.
			if (!sent) {
				Toast.makeText(this, "调起微信支付失败", Toast.LENGTH_LONG).show();
			}
			clickOnce = true;
		} else {
			Toast.makeText(this, "正在处理中...", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		String payStatus = Utl.getSharedPreference(this, "payStatus");
		Log.i("wechatPay", "==109onActivityResul--payStatus:" + payStatus);

		// onResume also runs on first display, so only these three values end the screen; null or
		// any other value keeps it open. Clearing the key stops a stale status from closing the
		// next payment screen at once.
		if("1".equals(payStatus) || "0".equals(payStatus) || "-2".equals(payStatus)){
			Intent intent = new Intent();
			intent.putExtra("result", payStatus);
			setResult(RESULT_OK, intent);
			Utl.setSharedPreference(this, "payStatus",  null);
			finish();
		}
	}

}

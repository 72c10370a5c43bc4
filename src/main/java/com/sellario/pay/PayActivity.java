/*
 * Runs one Alipay payment for an order whose fields, including a ready-made sign, come from the
 * launching Intent's extras. onCreate copies them into fields and shows type, price and order
 * number. pay joins them into a quoted key=value string, appends the URL-encoded sign and sign
 * type, and calls PayTask.pay on a worker thread. The raw result goes back through mHandler on the
 * main thread, which maps it to a "result" extra for the caller. clickOnce blocks a second pay
 * until that result arrives.
 */
package com.sellario.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sellario.merchant_wechat.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayActivity extends FragmentActivity {

	// 商户PID
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "YOUR_SELLER_ID";

	// 支付宝回调地址
	public static final String NOTIFY_URL = "https://prep-rc.api.shop.example/payment/notify/alipayapp/merchant/task"; // 正式环境

	// 支付宝返回信息
	private static final int SDK_PAY_FLAG = 1;

	String price = null;
	String name = null;
	String type = null;
	String order_sn = null;
	Boolean clickOnce = true;

	String partner = null;// 商户PID
	String seller_id = null;// 商户收款账号
	String out_trade_no = null;// 商户订单号

	String subject = null;// 商品名称
	String body = null;// 商品详情
	String total_fee = null;// 商品金额
	String notify_url = null;// 服务器异步通知页面路径
	String service = null;// 接口名称
	String payment_type = null;// 支付类型
	String _input_charset = null;// 参数编码
	String it_b_pay = null;// 钱包支付设置
	String return_url = null;// 页面跳转同步通知页面路径
	String sign = null;// 签名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取根底
		setContentView(R.layout.pay_main);

		Intent in = getIntent();
		Bundle bl = in.getExtras();

		// 支付宝
		price = bl.getString("total_fee");
		name = bl.getString("name");
		type = bl.getString("type");
		order_sn = bl.getString("order_sn");

		sign = bl.getString("sign");
		partner = bl.getString("partner");
		seller_id = bl.getString("seller_id");
		out_trade_no = bl.getString("out_trade_no");
		subject = bl.getString("subject");
		body = bl.getString("body");
		total_fee = bl.getString("total_fee");
		notify_url = bl.getString("notify_url");
		service = bl.getString("service");
		payment_type = bl.getString("payment_type");
		_input_charset = bl.getString("_input_charset");
		it_b_pay = bl.getString("it_b_pay");
		return_url = bl.getString("return_url");

		TextView product_subject = (TextView) findViewById(R.id.product_subject);
		product_subject.setText(type);
		TextView tv = (TextView) findViewById(R.id.product_price);
		tv.setText("¥" + price);
		TextView product_detail = (TextView) findViewById(R.id.product_detail);
		product_detail.setText(order_sn);

		System.out.println(">>>price:" + price + ">>>name:" + name + ">>>type:" + type + ">>>order_sn:" + order_sn);

	}

	// 支付宝
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reset first so the button works again whatever the outcome, including unknown
			// message types.
			clickOnce = true;
			switch (msg.what) {
			// Tagged with SDK_PAY_FLAG by the worker thread, so msg.obj is the raw PayTask result
			// string.
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签約時支付宝提供的公钥做验签
				payResult.getResult();// 同步返回须要验证的信息
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，详细业务逻辑请依赖服务端的异步通知结果
				if (TextUtils.equals(resultStatus, "9000")) {
					Intent intent = new Intent();
					// 支付状态设置为1
					intent.putExtra("result", "1");
					setResult(RESULT_OK, intent);

					finish();
					Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						Intent intent = new Intent();
						// 支付状态设置为0
						intent.putExtra("result", "0");
						setResult(RESULT_OK, intent);

						finish();
						// 其他值就能够认为付款失败，包含用户主动撤销支付，或者系统返回的error
						Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay(View v) {
		// 支付宝
		if (clickOnce) {
			clickOnce = false;
			String orderInfo = getOrderInfo(subject, body, price);

			// 对签名进行URL编码
			String encodedSign = sign;
			// If the encoder throws, the raw sign is used. Example: a sign ending "a+b/=" becomes
			// "a%2Bb%2F%3D".
			try {
				encodedSign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// 完整的符合支付宝參数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + encodedSign + "\"&" + getSignType();

			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(PayActivity.this);
					// 调用支付接口，获取支付结果
					String result = alipay.pay(payInfo);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					// mHandler was created on the main thread with the activity, so the result is
					// handled there, where finish and Toast may run.
					mHandler.sendMessage(msg);
				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		} else {
			// Shown while a PayTask call is still pending.
			Toast.makeText(PayActivity.this, "正在请求中...", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String getOrderInfo(String subject, String body, String price) {
		// Every value is wrapped in double quotes and joined with "&" in a fixed order; a missing
		// extra appears as the text "null", e.g. return_url="null".
		String orderInfo = "partner=" + "\"" + partner + "\"";
		orderInfo += "&seller_id=" + "\"" + seller_id + "\"";

		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		orderInfo += "&subject=" + "\"" + subject + "\"";

		orderInfo += "&body=" + "\"" + body + "\"";

		orderInfo += "&total_fee=" + "\"" + total_fee + "\"";

		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		orderInfo += "&service=" + "\"" + service + "\"";

		orderInfo += "&payment_type=" + "\"" + payment_type + "\"";

		orderInfo += "&_input_charset=" + "\"" + _input_charset + "\"";

		orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";

		orderInfo += "&return_url=" + "\"" + return_url + "\"";

		Log.e("#########", "#####" + orderInfo);
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 获取商户订单号
	 * 
	 */
	private String getOutTradeNo() {
		// Returns order_sn, the value onCreate read from the extras.
		return order_sn;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		// Fixed value; pay appends it after the sign.
		return "sign_type=\"RSA\"";
	}

}

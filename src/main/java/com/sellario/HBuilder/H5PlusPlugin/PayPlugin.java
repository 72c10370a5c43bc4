/*
 * Bridges two JavaScript actions to native payment screens. Each action copies positional string
 * arguments into Intent extras and starts the payment activity for a result. The result comes back
 * to the page through the callback ID in pArgs[0]. Before the activity starts, a one-shot
 * onActivityResult listener is registered on the app. It reads the returned Intent and sends its
 * "result" extra to the page, or "0" when no Intent came back. Actions other than the two handled
 * ones do nothing.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sellario.merchant_wechat_vote.wxapi.WechatPayActivity;
import com.sellario.pay.PayActivity;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

public class PayPlugin implements IFeature {

	@Override
	public void init(AbsMgr pManager, String pName) {
		
	}
	
	@Override
	public void dispose(String pAppid){
	
	}	

	
	
	@Override
	public String execute(IWebview pWebview, String action, String[] pArgs) {
		System.out.println("===payOpen==execute===");
		// Index 0 holds the callback ID for both actions; index 1 is read by neither branch.
		final String CallBackID = pArgs[0];

		if ("payOpen".equals(action)) {			

			// payOpen reads indexes 2 through 18, so it needs at least 19 arguments; a shorter
			// array throws ArrayIndexOutOfBoundsException.
			String price = pArgs[2];
			String name = pArgs[3];
			String type = pArgs[4];
			String order_sn = pArgs[5];
			String partner = pArgs[6];
			System.out.println("==price==" + price+"==name=="+name+"==type=="+type+"==order_sn=="+order_sn);
			Activity activity = pWebview.getActivity();
			Intent intent = new Intent(activity, PayActivity.class);
			intent.putExtra("price", pArgs[2]);

			intent.putExtra("name", pArgs[3]);
			intent.putExtra("type", pArgs[4]);
			intent.putExtra("order_sn", pArgs[5]);
			intent.putExtra("partner", pArgs[6]);
			intent.putExtra("seller_id", pArgs[7]);
			intent.putExtra("out_trade_no", pArgs[8]);
			intent.putExtra("subject", pArgs[9]);
			intent.putExtra("body", pArgs[10]);
			intent.putExtra("total_fee", pArgs[11]);
			intent.putExtra("notify_url", pArgs[12]);
			intent.putExtra("service", pArgs[13]);
			intent.putExtra("payment_type", pArgs[14]);
			intent.putExtra("_input_charset", pArgs[15]);
			intent.putExtra("it_b_pay", pArgs[16]);
			intent.putExtra("return_url", pArgs[17]);
			intent.putExtra("sign", pArgs[18]);

			final IApp _app = pWebview.obtainFrameView().obtainApp();
			_app.registerSysEventListener(new ISysEventListener() {
				@Override
				public boolean onExecute(SysEventType pEventType, Object pArgs) {
					// Unregistering before anything else makes the listener fire once, so a later
					// onActivityResult does not send a second callback for the same ID.
					_app.unregisterSysEventListener(this, pEventType);
					Object[] _args = (Object[]) pArgs;
					// Slot 2 of the event arguments carries the returned Intent; slots 0 and 1,
					// the request and result codes, are not read, so request code 0 is never
					// checked here.
					Intent data = (Intent) _args[2];
					//跳回界面时，获取支付结果
					String result = data == null ? "0" : data.getExtras().getString("result");
					System.out.println("=++++++++++==result=" + result);					
					 System.out.println("===result.toString()=" + result.toString());
					// The last argument false means the callback is not kept, so the page gets
					// exactly one reply per payment, whatever the outcome.
					JSUtil.execCallback(pWebview, CallBackID, result.toString(),
							JSUtil.OK, false);
					return false;
				}
			}, ISysEventListener.SysEventType.onActivityResult);
			activity.startActivityForResult(intent, 0);
		}else if ("wechatPayOpen".equals(action)) {
			Log.i("wechatPay", "wechatPayOpen");			
			
			//微信支付
			Activity activity = pWebview.getActivity();

			// wechatPayOpen uses its own layout, indexes 2 to 11, with type at 3 and order_sn at 4
			// rather than 4 and 5 as in payOpen.
			Intent intent = new Intent(activity, WechatPayActivity.class);
			intent.putExtra("price", pArgs[2]);
			intent.putExtra("type", pArgs[3]);
			intent.putExtra("order_sn", pArgs[4]);
			intent.putExtra("appId", pArgs[5]);
			intent.putExtra("partnerId", pArgs[6]);
			intent.putExtra("prepayId", pArgs[7]);
			intent.putExtra("nonceStr", pArgs[8]);
			intent.putExtra("timeStamp", pArgs[9]);
			intent.putExtra("packageValue", pArgs[10]);
			intent.putExtra("sign", pArgs[11]);
			
			final IApp _app = pWebview.obtainFrameView().obtainApp();
			_app.registerSysEventListener(new ISysEventListener() {
				@Override
				public boolean onExecute(SysEventType pEventType, Object pArgs) {
					_app.unregisterSysEventListener(this, pEventType);
					Object[] _args = (Object[]) pArgs;
					Intent data = (Intent) _args[2];
					//跳回界面时，获取支付结果
					String result = data == null ? "0" : data.getExtras().getString("result");					
					 System.out.println("===result.toString()=" + result.toString());
					JSUtil.execCallback(pWebview, CallBackID, result.toString(),
							JSUtil.OK, false);
					return false;
				}
			}, ISysEventListener.SysEventType.onActivityResult);
			activity.startActivityForResult(intent, 0);
			Log.i("wechatPay", "==price==" + pArgs[2]+"==type=="+pArgs[3]+"==order_sn=="+pArgs[4]+"==appId=="+pArgs[5]+"==partnerId=="+pArgs[6]+"==prepayId=="+pArgs[7]+"==nonceStr=="+pArgs[8]+"==timeStamp=="+pArgs[9]+"==packageValue=="+pArgs[10]+"==sign=="+pArgs[11]);			}
		// Null is returned for every action; payment results reach the page only through the
		// asynchronous callback.
		return null;
	}

}

/* Stand-in for the WeChat SDK and app (billing, a device program that is not here). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/** What WeChat answers a payment with: -2 (cancelled) unless a test's own call sets it. */
	public static int payErrCode = -2;

	private static final String ERR_CODE = "errCode";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return !TextUtils.isEmpty(appId);
			}

			/** As WeChat does: the answer goes to the app's .wxapi.WXPayEntryActivity. */
			@Override
			public boolean sendReq(PayReq req) {
				for (String field : new String[] { req.appId, req.partnerId, req.prepayId, req.nonceStr,
						req.timeStamp, req.packageValue, req.sign }) {
					if (TextUtils.isEmpty(field)) {
						return false;
					}
				}
				Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				context.startActivity(answer.putExtra(ERR_CODE, payErrCode));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}

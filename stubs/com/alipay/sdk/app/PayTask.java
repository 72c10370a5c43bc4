/* Stand-in for the Alipay SDK (a billing service that can't be had here): it answers unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** The status every payment answers with: 6001 (cancelled) unless a test's own call sets it. */
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** Answers in the SDK's format: resultStatus={...};memo={...};result={...}. */
	public String pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}

	public String getVersion() {
		return "stand-in";
	}
}

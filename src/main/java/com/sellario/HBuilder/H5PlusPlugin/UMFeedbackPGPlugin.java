/*
 * Handles the umFeedbackOpenexec action by initializing FeedbackAPI with the application and
 * attaching the mobile number from pArgs[1] and the source from pArgs[2] as extra info. It then
 * opens the feedback screen. The method returns "true" for that action and null for any other.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class UMFeedbackPGPlugin implements IFeature {

	@Override
	public void init(AbsMgr pManager, String pName) {

	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public String execute(IWebview pWebview, String action, String[] pArgs) {

		String result = null;
		System.out.println(">>>>>>>>>>>>>>umFeedbackOpenexec");
		if (action.equals("umFeedbackOpenexec")) {

			FeedbackAPI.init(pWebview.getActivity().getApplication(), "YOUR_FEEDBACK_APP_KEY");

			String mobile = pArgs[1];
			String from = pArgs[2];
			System.out.println(">>>>>>>>>>>>>>from:" + from);
			// The info string is built by concatenation with single-quoted keys and bare values,
			// so mobile 138 and from 2 give {'mobile':138,'from':2}.
			String info = "{'mobile':" + mobile + ",'from':" + from + "}";

			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If parsing threw, jsonObject is still null and that null is what gets passed here.
			FeedbackAPI.setAppExtInfo(jsonObject);
			FeedbackAPI.openFeedbackActivity();

			result = "true";
		}

		return result;

	}

	@Override
	public void dispose(String pAppid) {

	}

}

/* Stand-in for the Alibaba feedback SDK (a service that can't be had here): a plain feedback screen. */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONObject;

public class FeedbackAPI {
	private static Application application;
	private static String appKey;
	private static JSONObject appExtInfo;

	public static void init(Application app, String key) {
		application = app;
		appKey = key;
	}

	public static void setAppExtInfo(JSONObject extInfo) {
		appExtInfo = extInfo;
	}

	public static void openFeedbackActivity() {
		Intent intent = new Intent(application, Screen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent.putExtra("text", appKey + "\n" + appExtInfo));
	}

	/** The feedback screen: the app key and the extra info it was given. */
	public static class Screen extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TextView text = new TextView(this);
			text.setText(getIntent().getStringExtra("text"));
			setContentView(text);
		}
	}
}

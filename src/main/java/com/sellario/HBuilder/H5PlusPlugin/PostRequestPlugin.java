/*
 * Sends a JSON POST for the page and returns the reply through the callback ID. execute resolves
 * the endpoint from the key in pArgs[1] via Constands.findUrl. It fills empty device_id and
 * deviceid fields in the JSON text of pArgs[2] with the device ID, then hands off to httppost.
 * httppost may switch the scheme to http before post enqueues the request on OkHttp. The page
 * receives either the parsed response object or a fixed error object with returncode -2, both
 * asynchronously. mactivity is set by execute and read by httppost, so httppost depends on execute
 * having run first.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.sellario.config.Constands;
import com.sellario.utl.Utl;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequestPlugin implements IFeature {
	public final static MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");
	/**
	 * Reassigned on every execute call; httppost reads the issslerror preference through it.
	 */
	Activity mactivity = null;

	@Override
	public void init(AbsMgr pManager, String pName) {

	}

	@Override
	public void dispose(String pAppid) {

	}

	@Override
	public String execute(IWebview pWebview, String action, String[] pArgs) {
		final String CallBackID = pArgs[0];
		mactivity = pWebview.getActivity();

		if ("postRequestOpen".equals(action)) {

			final String url = Constands.findUrl(pArgs[1]);// String
																// api接口的类型
			String strParams = pArgs[2];

			TelephonyManager TelephonyMgr = (TelephonyManager) pWebview
					.getActivity().getSystemService(
							Context.TELEPHONY_SERVICE);
			String szImei = TelephonyMgr.getDeviceId();

			// Substitution runs only when both the URL and the device ID are non-null. Only
			// exactly empty values are replaced: "device_id":"" becomes "device_id":"<id>", while
			// a field that already has a value is left alone.
			if (url != null && szImei != null) {
				try {
					strParams = strParams
							.replace("\"device_id\":\"\"",
									"\"device_id\":\"" + szImei + "\"");

					strParams = strParams.replace("\"deviceid\":\"\"",
							"\"deviceid\":\"" + szImei + "\"");

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			httppost(url, strParams, pWebview, CallBackID);

		}
		return null;
	}

	/**
	 * 根据issslerror开关判断是用http还是https
	 */
	public void httppost(String url, String json, IWebview pWebview,
			String CallBackID) {

		String issslerror = Utl.getSharedPreference(mactivity, "issslerror");

		// A stored issslerror of "1" rewrites every occurrence of "https" in the URL, including
		// any inside the path or query, to "http".
		if (issslerror != null && issslerror.equals("1")) {
			url = url.replace("https", "http");
		}

		// URLs with this host prefix always go over plain http, whatever the preference says.
		if (url.contains("https://192.168.1.202")) {
			url = url.replace("https", "http");
			try {
				post(url, json, pWebview, CallBackID);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {

			try {
				// A blank URL is reported to the page as a plain text message, not as the JSON
				// error object that post produces.
				if (url.trim().equals("")) {
					JSUtil.execCallback(pWebview, CallBackID, "网络请求失败",
							JSUtil.OK, false);
				 
				} else {
					post(url, json, pWebview, CallBackID);	
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} 
	}

	/**
	 * 发起POST请求
	 */
	public void post(final String url, final String json,
			final IWebview pWebview, final String callBackID)
			throws IOException {

		RequestBody body = RequestBody.create(JSON, json);
		Request request = new Request.Builder().url(url).post(body).build();
		// A new client is built per request with a 60-second connect timeout; read and write
		// timeouts keep the library defaults.
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(60L, TimeUnit.SECONDS);

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request failedRequest, IOException e) {
				System.out.println("===onFailure==response=" + failedRequest);

				String res = "{\"returncode\": -2, \"returnmessage\": \""
						+ "网络请求失败" + "\"}";

				JSONObject jsonobj;
				try {
					jsonobj = new JSONObject(res);
					JSUtil.execCallback(pWebview, callBackID, jsonobj,
							JSUtil.OK, false);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onResponse(Response response) throws IOException {
				// Every encoded newline %0A in the body becomes <br/> before the text is parsed.
				String result = response.body().string().replace("%0A", "<br/>");
				System.out.println("===onResponse==回调=" + result);

				try {
					JSONObject jsonobj = new JSONObject(result);
					JSUtil.execCallback(pWebview, callBackID, jsonobj,
							JSUtil.OK, false);
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not valid JSON is routed to onFailure, so the page gets the
					// same returncode -2 object as for a network error.
					onFailure(response.request(), new IOException(e));
				}

			}
		});

	}

}

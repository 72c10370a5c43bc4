/*
 * Runs an OAuth authorization on a chosen SHARE_MEDIA platform through a UMSocialService and
 * reports the outcome to a JavaScript callback in an IWebview. login starts the verify flow, and a
 * completed result with a non-empty uid chains into getUserInfo. getUserInfo fetches the platform
 * profile and maps it into a JSONObject with a fixed key set. Error, cancel, empty uid and a null
 * profile all call back with the same failure string, while success delivers the object; every
 * callback uses JSUtil.OK with the keep flag false.
 */
package com.sellario.umengsocial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * oauth授权
 * 
 */

@SuppressLint("NewApi")
public class Umangsocial extends Fragment {
	/**
	 * Obtained under the same descriptor string that UmangsocialShare uses.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * action is the JS callback id; activity, pWebview and action are final because the anonymous
	 * listener captures them and hands them on to getUserInfo.
	 */
	public void login(SHARE_MEDIA plateform,final Activity activity,final IWebview pWebview,final String action){
		mController.doOauthVerify(activity, plateform, new SocializeListeners.UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA platform) {

			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				// Failure goes back with JSUtil.OK status; only the payload, a plain string
				// instead of a JSON object, tells it apart from success.
				JSUtil.execCallback(pWebview, action, "授权失败", JSUtil.OK, false);
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {

				// A Bundle without "uid" yields null, which TextUtils.isEmpty treats like an empty
				// string, so both end in the failure toast and callback.
				String uid = value.getString("uid");
				
				// Only a non-empty uid moves on to fetching the profile; onError and onCancel report
				// the failure to the JS callback.
				if (!TextUtils.isEmpty(uid)) {
					//授权成功，access_token 和 uid 获得，获取详细信息
					getUserInfo(platform,activity,pWebview,action);
				} else {
					Toast.makeText(activity, "授权失败...",
							Toast.LENGTH_SHORT).show();
					JSUtil.execCallback(pWebview, action, "授权失败", JSUtil.OK, false);
				}

			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				JSUtil.execCallback(pWebview, action, "授权失败", JSUtil.OK, false);
			}
		});
	}
	/**
	 * Second step of login, reached only after a non-empty uid; its listener sends the final
	 * callback for the same action id.
	 */
	private void getUserInfo(SHARE_MEDIA plateform,Activity activity,final IWebview pWebview,final String action){
		mController.getPlatformInfo(activity, plateform, new SocializeListeners.UMDataListener() {
			
			@Override
			public void onStart() {
				
			}
			
			// status is never checked, so only a null info map counts as failure here.
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// A null info map is reported as a failed authorization.
				if(info!=null){
					JSONObject obj=new JSONObject();
					try {
					// Keys the profile does not supply are filled with empty strings, and sex with
					// 0, so the object keeps the same keys on every success.
					obj.put("accountId","");
					obj.put("name",getObjtoString(info.get("screen_name")));
					obj.put("accessToken",getObjtoString(info.get("access_token")));
					obj.put("baiduaccesstoken","");
					// mediaUid and openid both take the profile's uid entry.
					obj.put("mediaUid",getObjtoString(info.get("uid")));
					obj.put("openid",getObjtoString(info.get("uid")));
					obj.put("platform",plateform.toString());
					obj.put("expiresin","");
					obj.put("accounType","");
					obj.put("ACL","");
					obj.put("accountName",getObjtoString(info.get("screen_name")));
					obj.put("birthday","");
					obj.put("city",getObjtoString(info.get("location")));
					obj.put("province","");
					obj.put("sex", 0);
					obj.put("headUrl",getObjtoString(info.get("profile_image_url")));
					} catch (JSONException e) {
					// A failing put skips the keys after it, and the partly filled object is still
					// sent below.
					e.printStackTrace();
					}
					JSUtil.execCallback(pWebview, action, obj, JSUtil.OK, false);
				} else {
					JSUtil.execCallback(pWebview, action, "授权失败", JSUtil.OK, false);
				}
			}
		});
	}
	/**
	 * JSONObject.put with a null value removes the key instead of storing it, so absent profile
	 * entries become "" to keep every key present.
	 */
	String getObjtoString(Object obj){
		return obj==null?"":obj.toString();
	}
	
}

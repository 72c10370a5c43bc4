/*
 * Reads and writes strings in one private preferences file named after the app's package, so every
 * caller sees the same values; WXPayEntryActivity stores payStatus through it.
 */
package com.sellario.utl;

import android.content.Context;
import android.content.SharedPreferences;

public class Utl {

	/**
	 * 读取保存的字符串，没有时返回null
	 */
	public static String getSharedPreference(Context context, String key) {
		return preferences(context).getString(key, null);
	}

	/**
	 * 保存字符串，value为null时删除
	 */
	public static void setSharedPreference(Context context, String key, String value) {
		SharedPreferences.Editor editor = preferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		// commit writes synchronously, so a read right after this call returns the new value.
		editor.commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
}

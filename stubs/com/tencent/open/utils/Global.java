/* Stand-in for the QQ SDK's holder of the application context, given by the QQ handlers when they start it. */
package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

public class Global {
	private static Context context;

	public static void setContext(Context appContext) {
		context = appContext;
	}

	public static String getPackageName() {
		return context == null ? null : context.getPackageName();
	}

	public static File getFilesDir() {
		return context == null ? null : context.getFilesDir();
	}
}

/* Stand-in for the H5+ runtime (the host program that loads the plug-ins), which no registry serves. */
package io.dcloud.common.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
	public static final int OK = 1;

	/** What the page has been called back with, in order: "callbackId message". */
	public static final List<String> delivered = new CopyOnWriteArrayList<>();

	public static void execCallback(IWebview pWebview, String pCallbackId, String pMessage, int pStatus, boolean pKeepCallback) {
		// This is only recorded here, while the runtime runs it in the page.
		delivered.add(pCallbackId + " " + pMessage);
	}

	public static void execCallback(IWebview pWebview, String pCallbackId, JSONObject pMessage, int pStatus, boolean pKeepCallback) {
		execCallback(pWebview, pCallbackId, String.valueOf(pMessage), pStatus, pKeepCallback);
	}
}

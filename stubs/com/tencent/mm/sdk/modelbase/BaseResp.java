/* Stand-in for the WeChat SDK and app (billing, a device program that is not here). */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
}

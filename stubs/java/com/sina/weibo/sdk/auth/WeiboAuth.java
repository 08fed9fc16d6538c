/* Stand-in for the Weibo sign-in SDK: signs in no one; it logs the call. */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.util.Log;

public class WeiboAuth {
	private final String appKey;
	private final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.scope = scope;
	}

	public void anthorize(WeiboAuthListener listener) {
		Log.i("WeiboAuth", "anthorize " + appKey + " " + scope);
	}
}

/* Stand-in for the QQ sign-in SDK: signs in no one; it logs the calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void logout(Context context) {
		Log.i("Tencent", "logout " + appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		Log.i("Tencent", "login " + appId + " " + scope);
	}
}

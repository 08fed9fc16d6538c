/*
 * Stand-in for the DianJin ad-wall SDK's entry point: it hands the app id and key to the SDK's
 * config (AppIdProvider reads them from its PrefsStore) and shows no floating view.
 */
package com.norvania.dianjinweb;

import android.content.Context;

import com.norvania.dianjinweb.appcache.PrefsStore;

public class DianJinPlatform {
	public static void initialize(Context context, int appId, String appKey) {
		PrefsStore.putString(context, "app_id", String.valueOf(appId));
		PrefsStore.putString(context, "app_secret", appKey);
	}

	public static void showFloatView(Context context) {
	}

	public static void setFloatViewPosition(Context context, int x, int y) {
	}
}

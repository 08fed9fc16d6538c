/* Stand-in for the DianJin ad-wall SDK's entry point: shows no floating view. */
package com.norvania.dianjinweb;

import android.content.Context;

public class DianJinPlatform {
	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void showFloatView(Context context) {
	}

	public static void setFloatViewPosition(Context context, int x, int y) {
	}
}

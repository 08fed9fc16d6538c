/*
 * Stand-in for the AppConnect ad SDK: serves no ads; its pop-up ad is a plain dialog.
 */
package com.elvavio.ad;

import android.app.AlertDialog;
import android.content.Context;

public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void initPopAd(Context context) {
	}

	public void initUninstallAd(Context context) {
	}

	public void showPopAd(Context context) {
		new AlertDialog.Builder(context).setMessage("Ad").show();
	}
}

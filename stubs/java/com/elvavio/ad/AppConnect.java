/*
 * Stand-in for the AppConnect ad SDK: serves no ads of its own (entries reach adList only by a
 * caller's own call); its pop-up ad is a plain dialog.
 */
package com.elvavio.ad;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppConnect {
	private static AppConnect instance;
	/** Whether the ad info still has to be loaded. */
	public static volatile boolean adInfoPending = true;
	/** The banner ads' titles. */
	public static final List<String> adList = new ArrayList<String>();
	private AppListener appListener;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setAppListener(AppListener listener) {
		appListener = listener;
	}

	/** Loads the ad info (none is served here) and tells the listener. */
	public void initAdInfo() {
		adInfoPending = false;
		if (appListener != null) {
			appListener.onAdLoaded();
		}
	}

	public void initPopAd(Context context) {
	}

	public void initUninstallAd(Context context) {
	}

	public void showPopAd(Context context) {
		new AlertDialog.Builder(context).setMessage("Ad").show();
	}
}

/*
 * Stand-in for the Baidu banner ad SDK's view: a plain grey bar that serves no ads.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	static String appSid;
	static String appSec;
	AdViewListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}
}

/*
 * Stand-in for the AppConnect ad SDK's banner: a title view that shows the entries of
 * AppConnect.adList in turn, stepped by the SDK's AdRotationThread while it runs.
 */
package com.elvavio.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

final class AdBanner {
	static int adCount = 0;
	static int intervalSeconds = 5;

	volatile boolean running;
	final Context context;
	int currentIndex = 0;
	final TextView adView;
	final TextView titleView;
	final int textColor = Color.WHITE;

	AdBanner(Context context) {
		this.context = context;
		adView = new TextView(context);
		titleView = adView;
		titleView.setTextColor(textColor);
		adView.post(new AdTouchBinder(this));
		running = true;
		new AdRotationThread(this).start();
	}

	/** Shows entry i of the ad list, on the main thread. */
	void showAd(final int i) {
		final String title = AppConnect.adList.get(i);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				titleView.setText(title);
			}
		});
	}
}

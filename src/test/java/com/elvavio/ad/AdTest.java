/*
 * Robolectric tests of the ad banner's rotation, its touch feedback and the ad web page's download
 * handling. Each test starts from a focused activity with the shared ad list emptied and the
 * banner counters reset. An app listener counts onAdLoaded calls in loads, and the banner test
 * waits on that count through GLThread.idleUntil.
 */
package com.elvavio.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import phone.GLThread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	Activity activity;
	int loads;

	@Before
	public void focusedActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
		// These ad fields are static and shared between tests, so they are reset before each one.
		AppConnect.adList.clear();
		AdBanner.adCount = 0;
		AdBanner.intervalSeconds = 1;
		AppConnect.getInstance(activity).setAppListener(new AppListener() {
			@Override
			protected void onAdLoaded() {
				loads++;
			}
		});
	}

	/**
	 * Makes the new banner's view the activity content and runs pending main-looper tasks so it is
	 * attached before any check.
	 */
	AdBanner banner() {
		AdBanner banner = new AdBanner(activity);
		activity.setContentView(banner.adView);
		shadowOf(Looper.getMainLooper()).idle();
		return banner;
	}

	@Test
	public void bannerStepsThroughTheAdsAndStops() throws InterruptedException {
		// With adInfoPending set, one onAdLoaded is expected within half a second, though the
		// interval is five.
		AppConnect.adInfoPending = true;
		AdBanner.intervalSeconds = 5;
		AdBanner banner = banner();
		assertTrue(GLThread.idleUntil(() -> loads == 1, 0.5));
		// with no ads it polls each second, not each interval
		AppConnect.adInfoPending = true;
		assertTrue(GLThread.idleUntil(() -> loads == 2, 1.5));

		AdBanner.intervalSeconds = 1;
		AppConnect.adList.add("a");
		AppConnect.adList.add("b");
		List<String> shown = new ArrayList<String>();
		// Records each new non-empty title as it changes and adds c once the first title is seen.
		// The expected a, b, a, b, c means c only shows after the banner has gone through a and b
		// once more.
		GLThread.idleUntil(() -> {
			String title = banner.titleView.getText().toString();
			if (!title.isEmpty() && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(title))) {
				shown.add(title);
				if (shown.size() == 1) {
					AppConnect.adList.add("c");
				}
			}
			return shown.size() == 5;
		}, 8);
		assertEquals("[a, b, a, b, c]", shown.toString());

		// After the flag is cleared and two intervals pass, the title must still be c.
		banner.running = false;
		Thread.sleep(2100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("c", banner.titleView.getText().toString());

		// A second banner must clear its own running flag once its activity finishes.
		AdBanner other = banner();
		activity.finish();
		assertTrue(GLThread.idleUntil(() -> !other.running, 2.5));
	}

	@Test
	public void pressingTheBannerGreysItsTitle() {
		AdBanner banner = banner();
		banner.running = false;
		View.OnTouchListener listener = shadowOf(banner.adView).getOnTouchListener();
		// Down greys the title and returns false, so the touch is not consumed; up and cancel both
		// restore the banner's text colour.
		int grey = Color.argb(255, 180, 180, 180);
		assertFalse(listener.onTouch(banner.adView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertEquals(grey, banner.titleView.getCurrentTextColor());
		assertFalse(listener.onTouch(banner.adView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
		assertEquals(banner.textColor, banner.titleView.getCurrentTextColor());
		listener.onTouch(banner.adView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		listener.onTouch(banner.adView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		assertEquals(banner.textColor, banner.titleView.getCurrentTextColor());
	}

	@Test
	public void downloadFromAnAdPage() {
		// With no dialog, the first download passes downloadExtra to the downloader and clears it.
		// The second download therefore gets a null extra but keeps the name.
		AdWebPage page = new AdWebPage(activity, null);
		DownloadListener listener = shadowOf(page.webView).getDownloadListener();
		page.downloadUrl = "http://127.0.0.1/app.apk";
		page.downloadName = "app";
		page.downloadExtra = "ref";
		listener.onDownloadStart(page.downloadUrl, "", "", "", 0);
		assertEquals("ref", page.downloader.extra);
		assertTrue(page.downloader.started);
		assertEquals("", page.downloadExtra);
		listener.onDownloadStart(page.downloadUrl, "", "", "", 0);
		assertNull(page.downloader.extra);
		assertEquals("app", page.downloader.name);

		// While the dialog shows, initAdInfo reloads the stored page url; after dismissal the
		// changed url is not loaded.
		Dialog dialog = new Dialog(activity);
		dialog.show();
		page = new AdWebPage(activity, dialog);
		page.downloadUrl = "http://127.0.0.1/app.apk";
		page.pageUrl = "http://127.0.0.1/page";
		shadowOf(page.webView).getDownloadListener().onDownloadStart(page.downloadUrl, "", "", "", 0);
		AppConnect.getInstance(activity).initAdInfo();
		assertEquals("http://127.0.0.1/page", shadowOf(page.webView).getLastLoadedUrl());
		dialog.dismiss();
		page.pageUrl = "http://127.0.0.1/other";
		AppConnect.getInstance(activity).initAdInfo();
		assertEquals("http://127.0.0.1/page", shadowOf(page.webView).getLastLoadedUrl());

		// An empty download url shows the download-address error toast and finishes the activity.
		page.downloadUrl = "";
		shadowOf(page.webView).getDownloadListener().onDownloadStart("", "", "", "", 0);
		assertEquals("下载地址错误", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}

/*
 * Stand-in for the AppConnect ad SDK's ad page: a WebView whose downloads go to the SDK's
 * AdDownloadListener; no page is served.
 */
package com.elvavio.ad;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

final class AdWebPage {
	static final Map<String, String> texts = new HashMap<String, String>();

	static {
		texts.put("wrong_url", "下载地址错误");
	}

	String downloadUrl;
	String downloadName;
	String downloadExtra;
	String pageUrl;
	AppDownloader downloader;
	WebView webView;

	AdWebPage(Context context, Dialog dialog) {
		webView = new WebView(context);
		webView.setDownloadListener(new AdDownloadListener(this, context, dialog));
	}

	void startDownload(Context context, AppDownloader downloader, String url, String name, String extra) {
		downloader.started = true;
	}
}

/* Stand-in for the AppConnect ad SDK's app downloader: it keeps what to download, fetches nothing. */
package com.elvavio.ad;

import android.content.Context;

final class AppDownloader {
	final Context context;
	final String url;
	final String name;
	final String extra;
	boolean started;

	AppDownloader(Context context, String url, String name) {
		this(context, url, name, null);
	}

	AppDownloader(Context context, String url, String name, String extra) {
		this.context = context;
		this.url = url;
		this.name = name;
		this.extra = extra;
	}
}

/*
 * Stand-in for the DianJin ad-wall SDK's download manager: the apps being downloaded by url,
 * the changes it announced in order, and the download states saved in its PrefsStore.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppDownloadManager {
	final Map<String, AppInfo> downloads = new LinkedHashMap<String, AppInfo>();
	final List<String> announced = new ArrayList<String>();

	public AppInfo findApp(String url) {
		return downloads.get(url);
	}

	public void notifyChanged(AppInfo app) {
		announced.add("changed " + app.packageName + " " + app.state.name());
	}

	public void notifyCompleted(Context context, AppInfo app) {
		announced.add("completed " + app.packageName);
	}

	public void markCompleted(Context context, AppInfo app) {
		saveDownloads(context);
	}

	public void reportDownloaded(Context context, AppInfo app) {
		announced.add("downloaded " + app.packageName);
	}

	public void saveDownloads(Context context) {
		JSONObject states = new JSONObject();
		try {
			for (Map.Entry<String, AppInfo> download : downloads.entrySet()) {
				states.put(download.getKey(), download.getValue().state.code);
			}
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
		PrefsStore.putString(context, "downloads", states.toString());
	}
}

/* Stand-in for the DianJin ad-wall SDK's download listener. */
package com.norvania.dianjinweb.appcache;

import android.app.Notification;
import android.content.Context;

public interface DownloadListener {
	void onReady();

	void onPrepare(Context context, String url);

	void onPending(Context context, String url, int pendingCount);

	void onError(Context context, String url, int status, String url2);

	void onPause(Context context, String url, long fileSize, String path);

	void onNotify(Context context, String cookie, Notification notify);

	void onComplete(Context context, String url, String filePath);

	void onProgress(Context context, String url, String typeName, float progress, long currentSize,
			long totalSize, float speed, long time);

	void onCompleteNotify(Context context, String url, String typeName, Notification notification);

	void onWaiting(Context context, String url, boolean isWifi);

	void onCompleteWithPath(Context context, String url, String typeName, String filePath);

	void onDownloading(Context context, String url);

	void onResume(Context context, String url, String filePath);

	void onCancelled(Context context, String url, String typeName);

	void onDelete(Context context, String url, String typeName);
}

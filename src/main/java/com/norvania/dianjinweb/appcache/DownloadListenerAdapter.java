/*
 * Turns download engine events into state changes on the AppInfo that the AppDownloadManager holds
 * for the event's URL. Each handled event looks the app up with findApp and does nothing when the
 * URL is unknown. It then updates fields and calls notifyChanged or the completion hooks. Error,
 * pause and resume events also save the list with saveDownloads. Ready, prepare, pending, notify,
 * cancel and delete events are ignored.
 */
package com.norvania.dianjinweb.appcache;

import android.app.Notification;
import android.content.Context;

final class DownloadListenerAdapter implements DownloadListener {
	
	/**
	 * Owner of the app list; every handled callback reads and writes AppInfo objects through it.
	 */
	final AppDownloadManager downloadManager;
	
	DownloadListenerAdapter(AppDownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	@Override
	public final void onReady() {}

	@Override
	public final void onPrepare(Context context, String url) {}

	@Override
	public final void onPending(Context context, String url,
			int pendingCount) {}

	@Override
	public final void onError(Context context, String url,
			int status, String url2) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (null != appInfo) {
			String name = appInfo.name;
			// Status 4 gets a storage-space message and status 6 a network message; any other code
			// gets the plain failure text, and the raw status is kept in errorCode.
			switch (status) {
			case 4:
				ToastUtil.show(context, name + "下载失败，内部存储空间不足");
				break;
			case 6:
				ToastUtil.show(context, name + "下载失败，请检查网络");
				break;
			default:
				ToastUtil.show(context, name + "下载失败");
				break;
			}
			appInfo.state = DownloadState.FAILED;
			appInfo.errorCode = status;
			downloadManager.notifyChanged(appInfo);
			downloadManager.saveDownloads(context);
		}
	}

	@Override
	public final void onPause(Context context, String url,
			long fileSize, String path) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			appInfo.state = DownloadState.PAUSE;
			downloadManager.notifyChanged(appInfo);
			downloadManager.saveDownloads(context);
		}
	}

	@Override
	public final void onNotify(Context context, String cookie,
			Notification notify) {}

	@Override
	public final void onComplete(Context context, String url,
			String filePath) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			appInfo.filePath = filePath;
			appInfo.state = DownloadState.COMPLETED;
			downloadManager.markCompleted(context, appInfo);
			downloadManager.notifyCompleted(context, appInfo);
		}
	}

	@Override
	public final void onProgress(Context context, String url,
			String typeName, float progress, long currentSize, long totalSize,
			float speed, long time) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			// The cast truncates, so progress 57.9 is shown as 57 percent; progress updates only
			// notify listeners and are not saved.
			appInfo.percentage = (int) progress;
			appInfo.completedCount = currentSize;
			appInfo.appSize = totalSize;
			appInfo.speed = speed;
			appInfo.remainTime = time;
			downloadManager.notifyChanged(appInfo);
		}
	}

	@Override
	public final void onCompleteNotify(Context context, String url,
			String typeName, Notification notification) {}

	@Override
	public final void onWaiting(Context context, String url,
			boolean isWifi) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			// Waiting and downloading changes notify listeners but are not saved here.
			appInfo.state = DownloadState.WAITTING;
			downloadManager.notifyChanged(appInfo);
		}
	}

	@Override
	public final void onCompleteWithPath(Context context, String url,
			String typeName, String filePath) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			appInfo.filePath = filePath;
			appInfo.state = DownloadState.COMPLETED;
			downloadManager.markCompleted(context, appInfo);
			downloadManager.notifyCompleted(context, appInfo);
			// Only this completion path also calls reportDownloaded; onComplete sets the same
			// state without it.
			downloadManager.reportDownloaded(context, appInfo);
		}
	}

	@Override
	public final void onDownloading(Context context, String url) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			appInfo.state = DownloadState.DOWNLOADING;
			downloadManager.notifyChanged(appInfo);
		}
	}

	@Override
	public final void onResume(Context context, String url,
			String filePath) {
		AppInfo appInfo = downloadManager.findApp(url);
		if (appInfo != null) {
			// The path passed on resume replaces the stored one and is saved together with the
			// DOWNLOADING state.
			appInfo.filePath = filePath;
			appInfo.state = DownloadState.DOWNLOADING;
			downloadManager.notifyChanged(appInfo);
			downloadManager.saveDownloads(context);
		}
	}

	@Override
	public final void onCancelled(Context context, String url,
			String typeName) {}

	@Override
	public final void onDelete(Context context, String url,
			String typeName) {}
	
}

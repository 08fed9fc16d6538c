/*
 * Stand-in for the Bmob SDK's silent apk downloader: it downloads the url into external
 * storage as md5(url).apk, showing its progress as notification 0, and reports progress,
 * completion and errors to the SDK's DownloadHandler.
 */
package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import weibo.WeiboLogin;

final class ApkDownloader {
	NotificationManager notificationManager;
	Context context;
	PendingIntent pendingIntent;
	Notification notification;
	String downloadUrl;
	String title;
	private final DownloadHandler handler = new DownloadHandler(this);

	ApkDownloader(Context context, String downloadUrl, String title) {
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.title = title;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		updateProgress(0);
		new Thread(this::download, "ApkDownloader").start();
	}

	void updateProgress(int percent) {
		notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(title).setProgress(100, percent, false).setOngoing(true).build();
		notificationManager.notify(0, notification);
	}

	private void download() {
		File target = new File(Environment.getExternalStorageDirectory(), WeiboLogin.md5(downloadUrl) + ".apk");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			long length = connection.getContentLengthLong();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = 0;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					if (length > 0 && done * 100 / length > percent) {
						percent = (int) (done * 100 / length);
						handler.sendMessage(handler.obtainMessage(1, percent, 0));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			handler.sendEmptyMessage(2);
		} catch (IOException e) {
			Message message = handler.obtainMessage(-1);
			message.getData().putString("error", "下载失败：" + e.getMessage());
			handler.sendMessage(message);
		}
	}
}

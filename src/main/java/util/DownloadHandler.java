/*
 * Handles messages about an ApkDownloader on this handler's thread. what=1 updates progress from
 * arg1, what=2 deals with a finished APK, and what=-1 shows the error text and removes the
 * notification. Every case uses notification id 0 and reads or writes the downloader's
 * package-level fields directly.
 */
package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import resources.GlobalSettings;
import resources.ResourceHelper;
import weibo.WeiboLogin;

final class DownloadHandler extends Handler {
	
	private ApkDownloader downloader;
	
	DownloadHandler(ApkDownloader apkDownloader) {
		
		this.downloader = apkDownloader;
	}

	@Override
	public void handleMessage(Message msg) {
		

		// When the current thread is interrupted, the message is not handled here but is still
		// passed to super.handleMessage.
		if (!Thread.currentThread().isInterrupted()) {
			
			switch (msg.what) {
				
				case 1:
					
					downloader.updateProgress(msg.arg1);
					break;
					
				case 2:
					
					// In test mode the user is notified and installs by tapping the notification;
					// otherwise the notification is removed and the installer opens at once.
					if (GlobalSettings.isTestMode()) {
						
						downloader.notificationManager = (NotificationManager) 
								downloader.context.getSystemService(Context.NOTIFICATION_SERVICE);
						
						Intent intent = new Intent(Intent.ACTION_VIEW);
						
						// The APK is expected in the root of external storage, named by the MD5 of
						// the download URL plus ".apk"; both branches build the same path.
						intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), WeiboLogin.md5(downloader.downloadUrl) + ".apk")), "application/vnd.android.package-archive");
						downloader.pendingIntent = PendingIntent.getActivity(downloader.context, 0, intent, 0);

						downloader.notification = new Notification.Builder(downloader.context)
							.setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setTicker(downloader.context.getString(ResourceHelper.getInstance(downloader.context).getStringId(
									"bmob_common_silent_download_finish")))
							.setWhen(System.currentTimeMillis())
							.setAutoCancel(true)
							.setContentTitle(downloader.title).setContentText(downloader.context.getString(
									ResourceHelper.getInstance(downloader.context).getStringId("bmob_common_silent_download_finish")))
							.setContentIntent(downloader.pendingIntent).build();
						
						// Posting with id 0 replaces any notification already shown under that id.
						downloader.notificationManager.notify(0, downloader.notification);
					}
					
					else {
						
						downloader.notificationManager.cancel(0);
						
						Intent intent = new Intent(Intent.ACTION_VIEW);
						
						intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), WeiboLogin.md5(downloader.downloadUrl) + ".apk")), "application/vnd.android.package-archive");
						downloader.context.startActivity(intent);
					}
					
					break;
					
				case -1:
					
					// The message text comes from the "error" entry of the message's Bundle.
					String error = msg.getData().getString("error");
					Toast.makeText(downloader.context, error, Toast.LENGTH_LONG).show();
					
					downloader.notificationManager.cancel(0);
					break;
			}
		}
		
		super.handleMessage(msg);
	}
}

/* Stand-in for the DianJin ad-wall SDK's app entry: an installed or downloading app. */
package com.norvania.dianjinweb.appcache;

public class AppInfo {
	public String name;
	public String packageName;
	public String localVersion;
	public int localVersionCode;
	public String filePath;
	public int errorCode;
	public int percentage;
	public long appSize;
	public long completedCount;
	public long remainTime;
	public float speed;
	public DownloadState state = DownloadState.DISPLAY;
}

/*
 * Keeps process-wide static settings: switches for logging, test mode and HTTPS, and a channel
 * name read from the app manifest's meta-data. The switches start as logging on, test mode off and
 * HTTPS on, and DownloadHandler reads the test-mode switch.
 */
package resources;

import android.content.Context;
import android.text.TextUtils;

import util.CommonUtils;

public final class GlobalSettings {

	private static String channel = null;

	private static boolean logEnabled = true;

	private static boolean testMode = false;
	private static boolean httpsEnabled = true;

	public static String getChannel(Context context) {
		
		// The channel is cached after the first non-empty read; while it is null or empty, the
		// meta-data is looked up again on every call.
		if (TextUtils.isEmpty(channel)) {
			channel = CommonUtils.getMetaData(context, "BMOB_CHANNEL");
		}
		
		return channel;
	}

	public static void setLogEnabled(boolean isLogEnabled) {
		logEnabled = isLogEnabled;
	}

	public static boolean isLogEnabled() {
		return logEnabled;
	}

	public static void setTestMode(boolean value) {
		testMode = value;
	}

	public static boolean isTestMode() {
		return testMode;
	}

	public static void setHttpsEnabled(boolean value) {
		httpsEnabled = value;
	}

	public static boolean isHttpsEnabled() {
		return httpsEnabled;
	}

	public static void initialize() {
	}
}

/* Stand-in for the Bmob SDK's helpers: manifest meta-data, the network state and base64. */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

public final class CommonUtils {
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}

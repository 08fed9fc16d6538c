/* Stand-in for the DianJin ad-wall SDK's folders, under the app's files folder. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.io.File;

public class StorageDirs {
	public static String getStorageDir(Context context) {
		File dir = new File(context.getFilesDir(), "dianjin");
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	public static String getIconDir(Context context) {
		File dir = new File(getStorageDir(context), "icons");
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}
}

/*
 * Reads and writes string values in one private shared-preferences file. Both methods are
 * synchronized on the class, and putString commits before returning.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * Util methods for storing key/value pairs to shared preferences.
 *
 */
public class PrefsStore {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("com_nd_dianjin_sdk_config",
                Context.MODE_PRIVATE);
	}

	public static synchronized String getString(Context context,
			String key, String defval) {
		SharedPreferences sp = getPrefs(context);
		return sp.getString(key, defval);
	}

	public static synchronized void putString(Context context,
			String key, String val) {
		SharedPreferences sp = getPrefs(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, val);
		// commit blocks until the write finishes; its success flag is ignored.
		editor.commit();
	}
	
}

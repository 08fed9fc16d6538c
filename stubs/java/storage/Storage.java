/* Stand-in for the Bmob SDK's storage: its saved values in the "bmob" SharedPreferences. */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
	private final SharedPreferences preferences;

	public Storage(Context context) {
		preferences = context.getSharedPreferences("bmob", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}
}

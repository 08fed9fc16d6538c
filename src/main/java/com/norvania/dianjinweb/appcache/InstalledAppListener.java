/*
 * Receives InstalledAppCache notices; each onAppAdded or onAppRemoved call is followed by
 * onCacheChanged.
 */
package com.norvania.dianjinweb.appcache;

public interface InstalledAppListener {
	
	void onAppAdded(AppInfo app);

	void onAppRemoved(AppInfo app);
	
	void onCacheChanged();

}

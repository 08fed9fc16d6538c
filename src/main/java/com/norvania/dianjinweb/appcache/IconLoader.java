package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Class loading icon drawables.
 *
 */
public class IconLoader {

	/**
	 * Loads icon for AppInfo instance.
	 *
	 * @param context
	 * @param channelId
	 * @param iconName
	 * @return An icon drawable; falls back to the built-in drawable if the channel icon is missing.
	 */
	public static Drawable loadIcon(Context context, int channelId, String iconName) {
		Drawable icon;
		// Channel 0 uses built-in icons only. Other channels first try <icon
		// dir><channelId>/<iconName> and fall back to the built-in drawable of the same name.
		if (channelId == 0) {
			icon = DrawableLoader.loadBuiltIn(context, iconName);
		} else {
			String relativePath = StorageDirs.getIconDir(context) + channelId + File.separator + iconName;
			icon = DrawableLoader.loadFromFile(context, relativePath);
			if (icon == null) {
				icon = DrawableLoader.loadBuiltIn(context, iconName);
			}
		}
		return icon;
	}

}

/* Stand-in for the DianJin ad-wall SDK's drawable loader: built-in images come from the app's assets. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader {
	public static Drawable loadBuiltIn(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				return Drawable.createFromStream(in, name);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable loadFromFile(Context context, String path) {
		return Drawable.createFromPath(path);
	}
}

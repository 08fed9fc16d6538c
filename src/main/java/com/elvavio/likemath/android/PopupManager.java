/*
 * Lazily created singleton whose show asks the AppConnect instance for the given context to
 * display a popup ad.
 */
package com.elvavio.likemath.android;

import android.content.Context;

import com.elvavio.ad.AppConnect;

/*弹窗广告*/
public final class PopupManager {
	private static PopupManager instance = null;

	public static PopupManager getInstance() {
		if( instance == null ) {
			instance = new PopupManager();
		}
		return instance;
	}

	// 显示弹窗广告
	public final void show( Context context ) {
		AppConnect.getInstance( context ).showPopAd( context );
	}
}

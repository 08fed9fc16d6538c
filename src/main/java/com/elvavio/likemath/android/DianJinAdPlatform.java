/*
 * Starts the DianJin SDK with a fixed app key and shows its floating view at position 10, 60. It
 * maps the menu and game-start callbacks to UiHandler commands 1 and 0, which show and hide the ad
 * bar.
 */
package com.elvavio.likemath.android;

import android.content.Context;

import com.norvania.dianjinweb.DianJinPlatform;
import com.elvavio.ui.Config;
import com.elvavio.ui.Lifecycle;

public final class DianJinAdPlatform implements Lifecycle {
	public DianJinAdPlatform(Context context) {
		DianJinPlatform.initialize( context, 0, "YOUR_DIANJIN_APP_KEY"); 
		DianJinPlatform.showFloatView( context );
		DianJinPlatform.setFloatViewPosition( context, 10, 60 );		
	}
	@Override
	public final boolean adsEnabled() {
		return Config.adsEnabled();
	}

	@Override
	public final void onMenuShow() {
		UiHandler.getInstance().sendCommand( 1 );
	}
	@Override
	public final void onGameStart() {
		UiHandler.getInstance().sendCommand( 0 );
	}
}

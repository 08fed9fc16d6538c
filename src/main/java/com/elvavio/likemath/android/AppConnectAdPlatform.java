package com.elvavio.likemath.android;

import android.content.Context;

import com.elvavio.ad.AppConnect;
import com.elvavio.ui.Config;
import com.elvavio.ui.Lifecycle;

public final class AppConnectAdPlatform implements Lifecycle {
	Context context; // 环境
	boolean enabled; // 是否显示

	public AppConnectAdPlatform(Context context) {		
		// 保存值
		this.context = context;
		
		// Read once; later changes to Config do not affect onMenuShow or onGameStart here.
		enabled = Config.adsEnabled();
		if( enabled ) {
			// This first call passes the app id and channel; later calls pass only context.
			AppConnect.getInstance( "YOUR_APPCONNECT_APP_ID", AndroidLauncher.getInstance().getChannel(), context );
			AppConnect.getInstance( context ).initPopAd( context );
			AppConnect.getInstance( context ).initUninstallAd( context );
			PopupManager.getInstance();
		}
	}

	@Override
	public final boolean adsEnabled() {
		return Config.adsEnabled();
	}

	@Override
	public final void onMenuShow() {
		// When ads were off at construction, onMenuShow and onGameStart do nothing.
		if( enabled ) {
			UiHandler.getInstance().sendCommand( 1 );
		}
	}

	@Override
	public final void onGameStart() {
		if( enabled ) {
			UiHandler.getInstance().sendCommand( 0 );
		}
	}
}

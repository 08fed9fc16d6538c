/*
 * Connects the Baidu banner to the game's Lifecycle callbacks. The constructor configures the SDK
 * and creates the static AdView that AndroidLauncher later places in its ad bar. The menu and
 * game-start callbacks ask UiHandler to show or hide that bar on the UI thread, so UiHandler must
 * exist before either callback runs.
 */
package com.elvavio.likemath.android;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.elvavio.ui.Config;
import com.elvavio.ui.Lifecycle;

public final class AdBannerPlatform implements Lifecycle {
	public static AdView adView = null;

	// 构造函数
	public AdBannerPlatform( Context context ) {
		// sid 和sec 百度的需要
		AdView.setAppSid( context, AndroidLauncher.getValue( 7 ) );
		AdView.setAppSec( context, AndroidLauncher.getValue( 7 ) );
		
		// 新建一个AdView
		adView = new AdView( context );
		
		//广告监听
		adView.setListener( new BaiduAdListener( this ) );
	}

	/** 看广告是否有效 */
	@Override
	public final boolean adsEnabled() {
		return Config.adsEnabled();
	}

	// 显示广告栏
	@Override
	public final void onMenuShow() {
		UiHandler.getInstance().sendCommand( 1 );
	}
	// 隐藏广告栏
	
	@Override
	public final void onGameStart() {
		UiHandler.getInstance().sendCommand( 0 );
	}
}

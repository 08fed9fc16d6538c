/*
 * Logs each Baidu banner callback at warning level with an empty tag and takes no other action.
 * This covers clicks, shows, failures, readiness, ad switches and the video events. The JSON
 * payloads are logged through toString.
 */
package com.elvavio.likemath.android;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduAdListener implements AdViewListener {
	final AdBannerPlatform owner;

	BaiduAdListener( AdBannerPlatform owner ) {
		this.owner = owner;
	}

	@Override
	public final void onAdClick( JSONObject json ) {
		Log.w( "", "onAdClick " + json.toString());
	}

	@Override
	public final void onAdFailed( String reason ) {
		// A failure reason is only logged; nothing here reloads or hides the banner.
		Log.w( "", "onAdFailed " + reason);
	}

	@Override
	public final void onAdReady( AdView view ) {
		Log.w( "", "onAdReady " + view);
	}

	@Override
	public final void onAdShow( JSONObject json ) {
		Log.w( "", "onAdShow " + json.toString());
	}

	@Override
	public final void onAdSwitch() {
		Log.w( "", "onAdSwitch");
	}

	@Override
	public final void onVideoClickAd() {
		Log.w( "", "onVideoFinish");
	}

	@Override
	public final void onVideoClickClose() {
		Log.w( "", "onVideoFinish");
	}

	@Override
	public final void onVideoClickReplay() {
		Log.w( "", "onVideoFinish");
	}

	@Override
	public final void onVideoError() {
		Log.w( "", "onVideoFinish");
	}

	@Override
	public final void onVideoFinish() {
		Log.w( "", "onVideoFinish");
	}

	@Override
	public final void onVideoStart() {
		Log.w( "", "onVideoStart");
	}

}

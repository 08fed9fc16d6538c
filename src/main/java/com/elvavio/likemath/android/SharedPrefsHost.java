/*
 * Implements the game's preference backend over the Android SharedPreferences file "likemath". It
 * forwards rank requests to the launcher and pop-up requests to UiHandler command 2.
 */
package com.elvavio.likemath.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavio.ui.PrefsBackend;

/*此使用共享偏好存储系统偏好*/
public final class SharedPrefsHost implements PrefsBackend {
	public SharedPreferences prefs = null;
	public String key;
	
	public final int defaultScore = 9999;

	public SharedPrefsHost() {
	}
	
	// 构造函数
	public SharedPrefsHost(Context context, String key) {
		// Mode 0 is Context.MODE_PRIVATE. The key argument is stored in the field and does not
		// affect which file is opened.
		prefs = context.getSharedPreferences( "likemath", 0 );
		this.key = key;
	}
	
	// 读取整数，默认为0
	@Override
	public final int getInt( String id ) {
		return prefs.getInt( id, 0 );
	}

	
	/*打开登录或排行画面*/
	@Override
	public final void openRank() {
		AndroidLauncher.getInstance().openNextScreen();
	}


	@Override
	public final void putString( String id, String s ) {
		SharedPreferences.Editor e = prefs.edit();
		e.putString( id, s );
		// commit() writes the change synchronously on the calling thread before returning.
		e.commit();		
	}
	
	
	@Override
	public final String getString( String id, String def ) {
		return prefs.getString( id, def );
	}
	
	// 显示弹窗
	@Override
	public final void showPopupAd() {
		// Command 2 shows the pop-up ad on the UI thread.
		UiHandler.getInstance().sendCommand( 2 );
	}
}

/*
 * Hosts the game as an Android activity. onCreate calls the native init, creates the UI handler
 * and the ad platforms, builds the preferences host and the LikeMathGame, and lays the game view
 * under a bottom ad bar. The activity also opens the Login or Rank activity on request, sends the
 * Back key into the game and reports pause and resume to Umeng analytics. Other classes reach it
 * through the static instance that onCreate sets.
 */
package com.elvavio.likemath.android;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elvavio.likemath.LikeMathGame;
import com.elvavio.ui.PrefsBackend;
import com.umeng.analytics.MobclickAgent;

/*android启动器实现*/

public class AndroidLauncher extends AndroidApplication{
	public static AndroidLauncher instance = null;
	LikeMathGame game;
	public PrefsBackend host;	
	public LinearLayout adBar = null;
	
	
	static {
		// Loads the native library when the class loads, before getValue or init can be called.
		System.loadLibrary("likemath");
	}
	/*获得启动器实例的静态方法*/
	public static AndroidLauncher getInstance() {
		return instance;
	}

	// 本地方法
	public static native String getValue( int id);
	
	// 调用函数来初始化变量。
	public native void init();
	
	// 退出本apk

	public void Exit()
	{
		//退出
		System.exit(0);
		//killing process
		android.os.Process.killProcess( android.os.Process.myPid() );
		//Close activity
		finish();
	}
		
	// 没有昵称时打开登录画面，否则打开排行画面
	
	public final void openNextScreen() {
		// An empty stored nickname, which is also the default when none is saved, opens Login; any
		// other value goes straight to Rank.
		if (host.getString( "nickname", "" ).equals("")) {
			Intent intent = new Intent();
			intent.setClass( AndroidLauncher.this, Login.class );
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(AndroidLauncher.this, Rank.class);
			startActivity( intent );
		}
	}

	
	
	// 获得友盟渠道
	public final String getChannel(){
		ApplicationInfo appInfo;
		String msg = "NONE";
		
		// If the lookup fails or the metadata bundle is missing, the exception is swallowed and
		// "NONE" is returned; a missing key instead gives null from Bundle.getString.
		try {
			appInfo = getPackageManager().getApplicationInfo( getPackageName(),
                                PackageManager.GET_META_DATA );
			msg = appInfo.metaData.getString( "UMENG_CHANNEL" );
		} catch (Exception e) {
		}
		
		return msg;
	}
	
	// 获得签名
	 public String getSign(){
		 List<PackageInfo> packages = getPackageManager().getInstalledPackages( PackageManager.GET_SIGNATURES );
		 
		 // Scans the installed packages for this app's own package name and returns its first
		 // signature as characters, or null if no entry matches.
		 for (PackageInfo info : packages) {
			 String packageName = info.packageName;
			 
			 if( packageName.equals( getPackageName() )){
				 Signature[] signatures = info.signatures;
				 Signature signature = signatures[0];
				 
				 return signature.toCharsString();
			 }
		 }
		 
		 return null;
	 }
	 
	 // 设备识别码
	 public static String deviceId = null ; 
	
	 
	 // 创建活动
		 @Override 
	 protected void onCreate ( android.os.Bundle savedInstanceState ) {		 
		 //调用本机方法初始化  
		 super.onCreate(savedInstanceState);		 
		 init();
		 
		 // 设置单例
		 instance = this; 
	 
		 // 获取手机设备识别码
		 TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		 deviceId = tm.getDeviceId();
		 
		 //友盟更新
		 com.umeng.update.c_2.a(); 
		 com.umeng.update.c_2.b();
		 com.umeng.update.c_2.a(this); 
		 
		 //设定处理程序  
		 new UiHandler(this);
		 // The static instance is already set above, which this constructor needs because it calls
		 // getChannel(). UiHandler is created first so the ad platforms can send commands.
		 new AppConnectAdPlatform(this);
		 new DianJinAdPlatform(this);
		
		 //设置全屏显示
		 this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		 this.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
		
		 // 建立父布局 
		 RelativeLayout layout = new RelativeLayout(this);
		 
		 // 读取系统的偏好配置
		 host = new SharedPrefsHost( this,  getValue(0)  );
		 
		 // 建立横幅广告平台
		 AdBannerPlatform ads = new AdBannerPlatform( this );
		 
		 // 建立游戏对象
		 game = new LikeMathGame(ads , host);

		 // 应用配置
		 final AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		 // The host must be built before the game, because the game's create() hands it to
		 // GamePrefs.
		 View gameView = initializeForView( game, configuration );
		 
		 // 增加游戏视图到根布局
		 layout.addView( gameView );
		 
		 DisplayMetrics dm = new DisplayMetrics(); 
		 getWindowManager().getDefaultDisplay().getMetrics(dm); 		 
		 // The ad bar is as wide as the screen and a twelfth of its height, pinned to the bottom
		 // right. For example, a 1080x1920 display gives a 1080x160 bar.
		 int scrWidth = dm.widthPixels; 
		 int scrHeight = dm.heightPixels;		 
		 
		 // 广告栏占屏幕高度的1/12，位于右下
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( scrWidth, scrHeight / 12 );
		 params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
		 params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );

		 adBar = new LinearLayout( this );
		 adBar.setLayoutParams( params );
         // AdBannerPlatform's constructor fills this static AdView, so the banner platform must be
         // created before this line.
         adBar.addView( AdBannerPlatform.adView );
		
		 // 增加广告栏到根布局
		 layout.addView( adBar );
		 
		 // 设置视图
		 setContentView(layout);
	}
	
	// 销毁
	 @Override
	 protected void onDestroy(){
		 super.onDestroy();
	 }
	
	// 处理后退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and sent to the game's current screen through handleBack; other
		// keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			 game.handleBack();					
			 return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	 protected void onPause() {
	  // Umeng session tracking is told of each pause and resume alongside the activity's own
	  // handling.
	  MobclickAgent.onPause(this);
	  super.onPause();
	 }
	@Override
	 protected void onResume() {
	  MobclickAgent.onResume(this);
	  super.onResume();
	 } 
}

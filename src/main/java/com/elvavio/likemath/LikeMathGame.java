/*
 * Runs the game's libGDX lifecycle. create() registers the single instance, opens preferences
 * through the host, selects controller screen 0 and starts asset loading. render() keeps a loading
 * phase going until the assets are ready, then switches to screen 1. Ranking, pop-up ads and the
 * ad lifecycle are reached through the Lifecycle and PrefsBackend objects that the launcher passes
 * in.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.elvavio.ui.GamePrefs;
import com.elvavio.ui.GameTextures;
import com.elvavio.ui.Lifecycle;
import com.elvavio.ui.PrefsBackend;

public final class LikeMathGame extends ApplicationAdapter {

	private Lifecycle adPlatform =  null ;
	private PrefsBackend host = null;
	private GameTextures assets =  null ;
	private boolean loaded = false;
	private float elapsed = 0 ;
	//主要的游戏界面 
	public GameController screen = null ;
	
	private static LikeMathGame instance;

	public static LikeMathGame getInstance() {
		return instance;
	}
	
	public static Lifecycle getAdPlatform() {
		// Works only after create() has set instance; before that, instance is null.
		return instance.adPlatform;
	}
	
	public static String getLanguage() {
		return GamePrefs.getString("LANG", "ZHS");
	}
	
	//默认的构造函数
	public LikeMathGame() {
	}

	// 设置广告和主机
	public LikeMathGame(final Lifecycle ads, PrefsBackend host) {
		super();
		this.adPlatform = ads;
		this.host = host;
	}
	
	/** 处理返回按钮的事件 */
	public final void handleBack() {
		screen.handleBack();
	}
	
	// 建立时调用
	@Override
	public final void create() {
		instance = this;
		
		new GamePrefs( "LikeMath", host );
		
		screen = new GameController();
		screen.setScreen( 0 );
		
		assets = new GameTextures();
		assets.loadAssets();
	}
	/*通知主机打开登录或排行画面*/
	public final void openRank() {
		host.openRank();		
	}
	/*通知主机显示弹窗*/
	public final void showPopupAd() {
		host.showPopupAd();
	}
	
	@Override
	public final void render()	{
		Gdx.gl.glClearColor( 0, 0, 0, 1 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		
		// Once assets.update() reports true, the screen keeps rendering full progress until a
		// second of frame time has built up. At 60 fps, with deltas near 0.0167, that is about 60
		// frames. Then regions and screens are built, screen 1 is selected, and that frame returns
		// without drawing.
		if( !loaded && assets.update()){
			elapsed += Gdx.graphics.getDeltaTime();

			if( elapsed < 1 ){
				screen.render( 1.0f );
				return;
			}else{
				loaded = true;			
				assets.initRegions();			
				screen.initScreens();
				screen.setScreen( 1 );
				return;
			}	
		}
		if( !loaded )
		{
			float progress = assets.getProgress();
			screen.render( progress );
		}
		if( loaded ){
			screen.render( 1 );
		}
	}
}

/*
 * Builds a modal exit confirmation on a MenuScreen from a background sprite and confirm and cancel
 * buttons. Each button gets a listener that either ends the process or hides the panel again. The
 * three actors are added to the stage once, in the constructor, and afterwards only their
 * visibility changes, through setShown, which also keeps the shown field in step.
 */
package com.elvavio.likemath;

import com.elvavio.ui.GameTextures;
import com.elvavio.ui.SpriteButton;

final class ExitPanel {
	//所属窗体
	final MenuScreen stage;

	//是否显示
	public boolean shown;	
	//是按钮，否按钮，背景
	public SpriteButton yesButton, noButton, background;
	
	//构造函数
	public ExitPanel( MenuScreen window ) {
		super();		
		
		//赋值
		stage = window;

		//默认不显示
		shown = false;
		
		//建立确定按钮
		yesButton = new SpriteButton( 120.0f, "yes1", "yes2" );
		
		//确定按钮监听
		yesButton.addListener( new ExitClickListener( this ) );
		
		//建立取消按钮
		noButton = new SpriteButton( 300.0f, "no1", "no2" );
		
		//取消按钮监听
		noButton.addListener( new CancelClickListener( this ) );
		
		//背景
		background = new SpriteButton( 0.0f, 0.0f, 
									   GameTextures.background2, null );
		
		//增加到布景
		window.addActor( background );
		// The buttons are added after the background, so scene2d draws them on top of it.
		window.addActor( yesButton );
		window.addActor( noButton );
		
		// 设定按钮的显示
		setShown( false );
	}
	
	// 设定是按钮，否按钮，背景的显示
	public final void setShown( boolean shown ) {
		this.shown = shown;
		background.setVisible( shown );
		yesButton.setVisible( shown );
		noButton.setVisible( shown );
	}

}

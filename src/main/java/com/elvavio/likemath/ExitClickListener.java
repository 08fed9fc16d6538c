/*
 * Ends the whole process with System.exit(0) when a press on the exit panel's confirm button is
 * released, after ClickListener's own touch-up handling has run.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {
	final ExitPanel panel;

	// 构造函数
	ExitClickListener( ExitPanel exitPanel ) {
		panel = exitPanel;
	}

	// 系统退出
	@Override
	public final void touchUp( InputEvent event, float x, float y, int pointer,
							   int button ) {
		super.touchUp( event, x, y, pointer, button );

		System.exit( 0 );
	}
}

/*
 * Hides the exit confirmation panel when a press on its cancel button is released, after
 * ClickListener has finished its own touch-up handling.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CancelClickListener extends ClickListener {
	final ExitPanel panel;
	
	// 构造函数
	CancelClickListener( ExitPanel exitPanel ) {
		panel = exitPanel;
	}

	@Override
	public final void touchUp( InputEvent event, float x, float y, int pointer,
			int button ) {
		super.touchUp( event, x, y, pointer, button );

		panel.setShown( false );
	}
}

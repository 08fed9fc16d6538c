/*
 * Declining the game-over dialog hides it and switches to screen 1, the menu, which also reloads
 * the best score.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmNoListener extends ClickListener {
	final ConfirmDialog owner;

	ConfirmNoListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		owner.setDialogVisible(false);
		LikeMathGame.getInstance().screen.setScreen(1);
	}
}

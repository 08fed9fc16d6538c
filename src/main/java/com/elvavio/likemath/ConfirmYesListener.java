/*
 * Accepting the game-over dialog hides it and restarts the game at level 1 on the same screen.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmYesListener extends ClickListener {
	final ConfirmDialog owner;

	ConfirmYesListener(ConfirmDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		owner.setDialogVisible(false);
		owner.owner.restart();
	}
}

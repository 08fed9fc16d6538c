/*
 * Switches to screen 2 when the menu's start button is released, which makes GameController
 * restart the game from level 1. touchDown only defers to ClickListener so that the press is
 * accepted.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuStartListener extends ClickListener {
	final MenuScreen owner;

	MenuStartListener(MenuScreen owner) {
		super();
		this.owner = owner;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		LikeMathGame.getInstance().screen.setScreen(2);
	}
}

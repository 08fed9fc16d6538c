/*
 * Opens the leaderboard through LikeMathGame.openRank when the menu's rank button is released.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuRankListener extends ClickListener {
	final MenuScreen owner;

	MenuRankListener(MenuScreen owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		LikeMathGame.getInstance().openRank();
	}
}

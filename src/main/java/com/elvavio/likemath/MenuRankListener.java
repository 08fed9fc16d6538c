package com.elvavio.likemath;

/**
 * Opens the leaderboard when the button is released.
 */
final class MenuRankListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MenuScreen owner;

	MenuRankListener(MenuScreen owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		LikeMathGame.getInstance().openRank();
	}
}

package com.elvavio.likemath;

/**
 * Starts a game on release rather than on press.
 */
final class MenuStartListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final MenuScreen owner;

	MenuStartListener(MenuScreen owner) {
		super();
		this.owner = owner;
	}
	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		// Screen 2 is the game; entering it calls restart.
		LikeMathGame.getInstance().screen.setScreen(2);
	}
}

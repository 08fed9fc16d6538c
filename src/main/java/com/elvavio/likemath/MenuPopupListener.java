/*
 * The listener is bound to the menu's right button and acts in touchUp, which runs for a press
 * this listener accepted even when the pointer has left the button.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shows the pop-up ad when ads are enabled, otherwise the exit panel.
 */
final class MenuPopupListener extends ClickListener {
	final MenuScreen owner;

	MenuPopupListener(MenuScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only defers to ClickListener, whose true return for an accepted press is what routes the
		// later touchUp here.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		if (LikeMathGame.getAdPlatform().adsEnabled()) {
			LikeMathGame.getInstance().showPopupAd();
		} else {
			owner.dialog.setShown(true);
		}
	}
}

/*
 * Game-over dialog on the game screen, made of yes and no buttons over a background. GameScreen
 * draws the panel art while visible is set, and the two listeners hide it again.
 */
package com.elvavio.likemath;

import com.elvavio.ui.GameTextures;
import com.elvavio.ui.SpriteButton;

final class ConfirmDialog {

	final GameScreen owner;

	public boolean visible;
	public SpriteButton yesButton;
	public SpriteButton noButton;
	public SpriteButton background;

	public ConfirmDialog(GameScreen owner) {
		this.owner = owner;
		visible = false;
		yesButton = new SpriteButton(120, "yes1", "yes2");
		yesButton.addListener(new ConfirmYesListener(this));
		noButton = new SpriteButton(300, "no1", "no2");
		noButton.addListener(new ConfirmNoListener(this));
		background = new SpriteButton(0, 0, GameTextures.background2, null);
		// The background is added first so the buttons draw and take touches above it.
		owner.addActor(background);
		owner.addActor(yesButton);
		owner.addActor(noButton);

		// Starts hidden until showGameOver opens it.
		setDialogVisible(false);
	}

	/**
	 * Keeps the flag and all three actors in step, because draw reads the flag and only visible
	 * actors receive input.
	 */
	public void setDialogVisible(boolean visible) {
		this.visible = visible;
		background.setVisible(visible);
		yesButton.setVisible(visible);
		noButton.setVisible(visible);
	}
}

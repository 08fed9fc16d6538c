/*
 * Button that claims the shown equation is right: it advances a level when the equation was
 * generated correct and ends the game otherwise. It acts on touch down, not on release.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CorrectClickListener extends ClickListener {
	final GameScreen owner;

	CorrectClickListener(GameScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (MathProblem.answerCorrect) {
			owner.nextLevel();
		} else {
			owner.showGameOver();
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}

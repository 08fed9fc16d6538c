/*
 * Mirror of the correct-answer button: claiming the equation is wrong advances a level when it was
 * generated wrong and ends the game otherwise, on touch down.
 */
package com.elvavio.likemath;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class WrongClickListener extends ClickListener {
	final GameScreen owner;

	WrongClickListener(GameScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (!MathProblem.answerCorrect) {
			owner.nextLevel();
		} else {
			owner.showGameOver();
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}

/*
 * Robolectric test of SpriteButton on the sheets of a launched game. It checks hit tests against
 * image bounds or padded text bounds, visibility and touchability, and the pressed region or text
 * that the click listener swaps in. It also checks that GameTextures gives Zh regions by default
 * and En regions once LANG is EN.
 */
package com.elvavio.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Buttons on the loaded sheets: hit boxes, pressed looks and the language of their images. */
@RunWith(RobolectricTestRunner.class)
public class ButtonTest {
	@After
	public void close() throws InterruptedException {
		Start.finish();
	}

	@Test
	public void hitBoxesPressedLooksAndLanguages() {
		Start.launch(Start.DEVICE_ID);
		SpriteButton plain = new SpriteButton(40, 100, GameTextures.panel1, GameTextures.panel2);
		assertSame(plain, plain.hit(1, 1, true));
		assertNull(plain.hit(-1, 1, true));
		assertNull(plain.hit(1, 159, true));

		// 60x30 text buttons are padded by 80 and 60 on every side
		SpriteButton yes = new SpriteButton(120, "yes1", "yes2");
		assertSame(yes, yes.hit(-79, -59, true));
		assertSame(yes, yes.hit(139, 89, true));
		assertNull(yes.hit(-81, 0, true));
		assertNull(yes.hit(0, 91, true));
		yes.setVisible(false);
		assertNull(yes.hit(1, 1, true));
		// As in Actor.hit, a disabled button misses only when hit is asked to respect
		// touchability.
		plain.setTouchable(Touchable.disabled);
		assertNull(plain.hit(1, 1, true));
		assertSame(plain, plain.hit(1, 1, false));

		InputEvent event = new InputEvent();
		event.setListenerActor(plain);
		// touchDown swaps in the second region or text, and touchUp puts the first back.
		plain.clickListener.touchDown(event, 1, 1, 0, 0);
		assertSame(GameTextures.panel2, plain.currentRegion);
		plain.clickListener.touchUp(event, 1, 1, 0, 0);
		assertSame(GameTextures.panel1, plain.currentRegion);
		yes.clickListener.touchDown(event, 1, 1, 0, 0);
		assertSame("yes2", yes.currentText);

		assertSame(GameTextures.menuZh, GameTextures.getButtonRegion("menu"));
		assertSame(GameTextures.yesZh1, GameTextures.getButtonRegion("yes1"));
		GamePrefs.putString("LANG", "EN");
		assertSame(GameTextures.menuEn, GameTextures.getButtonRegion("menu"));
		assertSame(GameTextures.noEn2, GameTextures.getButtonRegion("no2"));
		// The name rank maps to no region, so null comes back.
		assertNull(GameTextures.getButtonRegion("rank"));
	}
}

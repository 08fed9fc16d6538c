/*
 * Robolectric tests that play the game through Start by tapping where the buttons are drawn and
 * reading the active screen name and game state. startGame launches and taps the left menu button.
 * judge reads MathProblem.answerCorrect to choose between accept and reject. After each test, ads
 * are switched back on and the game is closed.
 */
package com.elvavio.likemath;

import android.app.AlertDialog;
import android.view.View;

import com.elvavio.likemath.android.AndroidLauncher;
import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import phone.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game screens, played through taps where the buttons are drawn. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Tap points: on the menu, left starts a game and right opens the popup ad or the exit panel.
	 * In play, left accepts the sum and right rejects it. Yes and no are the dialog buttons.
	 */
	static final float LEFT_X = 120, RIGHT_X = 350, BUTTONS_Y = 180, YES_X = 140, NO_X = 330, DIALOG_Y = 365;
	AndroidLauncher launcher;

	@After
	public void close() throws InterruptedException {
		// Config.ads is static and one test turns it off, so it is set back here.
		Config.ads = true;
		Start.finish();
	}

	GameController screens() {
		return LikeMathGame.getInstance().screen;
	}

	void startGame() {
		launcher = Start.launch(Start.DEVICE_ID);
		Start.gl.tap(LEFT_X, BUTTONS_Y);
		assertEquals("game", Start.screen());
	}

	/** Taps the button that judges the shown sum rightly, or wrongly. */
	void judge(boolean rightly) {
		// Accept only when the sum's correctness equals the wanted verdict; for example, a wrong
		// sum judged rightly taps the right button.
		boolean accept = MathProblem.answerCorrect == rightly;
		Start.gl.tap(accept ? LEFT_X : RIGHT_X, BUTTONS_Y);
	}

	@Test
	public void loadingScreenThenMenuWithTheStoredBest() {
		RuntimeEnvironment.getApplication().getSharedPreferences("likemath", 0).edit()
				.putString("BEST", Config.encode(7)).commit();
		long start = System.currentTimeMillis();
		Start.create(Start.DEVICE_ID);
		assertEquals("loading", Start.screen());
		assertTrue(Start.gl.until(() -> "menu".equals(Start.screen()), 20));
		// The loading screen must stay up at least one second.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals(7, screens().menuScreen.score);
	}

	@Test
	public void startingAGameHidesTheAdBarAndTheMenuShowsIt() {
		startGame();
		assertEquals(1, screens().gameScreen.level);
		assertEquals(View.GONE, launcher.adBar.getVisibility());
		// A wrong answer opens the game-over dialog, and its no button returns to the menu, which
		// shows the ad bar again.
		judge(false);
		Start.gl.tap(NO_X, DIALOG_Y);
		assertEquals("menu", Start.screen());
		assertEquals(View.VISIBLE, launcher.adBar.getVisibility());
	}

	@Test
	public void judgingRightlyGoesOnAndWronglyEndsTheGame() {
		startGame();
		// Waiting until the bar passes 20 shows that a right answer resets the bar and stores
		// level 2 as the best.
		Start.gl.until(() -> screens().gameScreen.barProgress > 20, 5);
		judge(true);
		GameScreen game = screens().gameScreen;
		assertEquals(2, game.level);
		assertTrue(game.barProgress < 20);
		assertEquals(2, Config.decode(GamePrefs.getString("BEST", "")));
		assertFalse(game.confirmDialog.visible);
		judge(false);
		assertTrue(game.confirmDialog.visible);
		assertEquals(2, GameScreen.state);
	}

	@Test
	public void theTimerRunsOutIntoTheGameOverDialog() {
		startGame();
		// With no answer, the timer must open the game-over dialog within eight seconds, with the
		// bar at 480 or more.
		assertTrue(Start.gl.until(() -> screens().gameScreen.confirmDialog.visible, 8));
		assertTrue(screens().gameScreen.barProgress >= 480);
	}

	@Test
	public void gameOverYesPlaysAgainAndNoShowsTheNewBest() {
		startGame();
		judge(true);
		judge(false);
		Start.gl.tap(YES_X, DIALOG_Y);
		assertEquals("game", Start.screen());
		assertEquals(1, screens().gameScreen.level);
		assertFalse(screens().gameScreen.confirmDialog.visible);
		judge(false);
		Start.gl.tap(NO_X, DIALOG_Y);
		assertEquals("menu", Start.screen());
		// The level 2 from the first game stays the best, though the second game ended at level 1.
		assertEquals(2, screens().menuScreen.score);
	}

	@Test
	public void menuRightButtonShowsThePopupAdOrTheExitPanel() {
		launcher = Start.launch(Start.DEVICE_ID);
		Start.gl.tap(RIGHT_X, BUTTONS_Y);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popup.isShowing());
		assertFalse(screens().menuScreen.dialog.shown);
		popup.dismiss();

		// With ads off, the right button opens the exit panel instead, and its yes ends the
		// process with status 0.
		Config.ads = false;
		Start.gl.tap(RIGHT_X, BUTTONS_Y);
		assertTrue(screens().menuScreen.dialog.shown);
		Start.gl.tap(NO_X, DIALOG_Y);
		assertFalse(screens().menuScreen.dialog.shown);
		Start.gl.tap(RIGHT_X, BUTTONS_Y);
		assertEquals(0, ExitTrap.statusOf(() -> Start.gl.tap(YES_X, DIALOG_Y)));
	}

	@Test
	public void backTogglesTheExitPanelOnTheMenuAndIsIgnoredInTheGame() {
		launcher = Start.launch(Start.DEVICE_ID);
		Start.back();
		assertTrue(screens().menuScreen.dialog.shown);
		Start.back();
		assertFalse(screens().menuScreen.dialog.shown);
		Start.gl.tap(LEFT_X, BUTTONS_Y);
		Start.back();
		assertEquals("game", Start.screen());
		assertFalse(screens().gameScreen.confirmDialog.visible);
		assertFalse(launcher.isFinishing());
	}
}

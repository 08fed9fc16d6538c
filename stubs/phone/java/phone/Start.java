/*
 * The start on the stand-in phone: Robolectric, the host here, creates AndroidLauncher as a
 * phone with a device id would, the stand-in GL thread draws the game, and what the app shows
 * is printed.
 */
package phone;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.elvavio.likemath.LikeMathGame;
import com.elvavio.likemath.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static final String DEVICE_ID = "860000000000001";
	public static ActivityController<AndroidLauncher> controller;
	public static GLThread gl;

	/** Creates AndroidLauncher with the given device id and draws until the menu is up. */
	public static AndroidLauncher launch(String deviceId) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		gl = new GLThread().startDrawing();
		gl.until(() -> "menu".equals(screen()), 20);
		return controller.get();
	}

	/** Finishes the activity while frames go on, then stops drawing. */
	public static void finish() throws InterruptedException {
		controller.get().finish();
		controller.pause().stop().destroy();
		gl.stopDrawing();
	}

	/** The game screen whose input is live: loading, menu or game. */
	public static String screen() {
		LikeMathGame game = LikeMathGame.getInstance();
		if (game == null || game.screen == null) {
			return "none";
		}
		Object input = Gdx.input.getInputProcessor();
		if (input == game.screen.menuScreen) {
			return "menu";
		}
		if (input == game.screen.gameScreen) {
			return "game";
		}
		return "loading";
	}

	@Test
	public void start() {
		AndroidLauncher launcher = launch(DEVICE_ID);
		System.out.println("AndroidLauncher created, device id " + AndroidLauncher.deviceId);
		System.out.println("game screen: " + screen() + ", best " + LikeMathGame.getInstance().screen.menuScreen.score);
		System.out.println("ad bar: " + (launcher.adBar.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
	}
}

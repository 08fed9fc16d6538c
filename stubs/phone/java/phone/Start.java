/*
 * The start on the stand-in phone: Robolectric, the host here, creates AndroidLauncher as a
 * phone with a device id would, the stand-in GL thread draws the game, activities that the app
 * starts are created on top, and typed lines play the phone:
 *   tap X Y          touch the game at X, Y of its 480x800 world (y up)
 *   back             the back key on the activity on top
 *   wait SECONDS     let the game run
 *   type ID TEXT     set the text of the view with that resource id
 *   click ID         click the view with that resource id
 * After each line it prints what the app shows.
 */
package phone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.elvavio.likemath.GameController;
import com.elvavio.likemath.LikeMathGame;
import com.elvavio.likemath.MathProblem;
import com.elvavio.likemath.android.AndroidLauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static final String DEVICE_ID = "860000000000001";
	public static ActivityController<AndroidLauncher> controller;
	public static GLThread gl;
	static final List<ActivityController<?>> stack = new ArrayList<ActivityController<?>>();

	/** Creates AndroidLauncher with the given device id and starts drawing. */
	public static AndroidLauncher create(String deviceId) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		stack.clear();
		stack.add(controller);
		gl = new GLThread().startDrawing();
		return controller.get();
	}

	/** Creates AndroidLauncher and draws until the menu is up. */
	public static AndroidLauncher launch(String deviceId) {
		create(deviceId);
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

	/** The back key, down and up, on the activity on top. */
	public static void back() {
		Activity top = stack.get(stack.size() - 1).get();
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		gl.frames(2);
	}

	/** Creates the activities the app started and closes the finished ones. */
	static void followActivities() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			try {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(type, intent).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		for (int i = stack.size() - 1; i > 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				stack.remove(i).pause().stop().destroy();
			}
		}
		gl.frames(2);
	}

	static String lastToast;
	static Dialog lastDialog;

	/** What the app shows now. */
	static String show() {
		StringBuilder out = new StringBuilder();
		Activity top = stack.get(stack.size() - 1).get();
		out.append("top: ").append(top.getClass().getSimpleName());
		if (top instanceof AndroidLauncher) {
			out.append("\ngame: ").append(screen());
			GameController screens = LikeMathGame.getInstance().screen;
			if ("menu".equals(screen())) {
				out.append(", best ").append(screens.menuScreen.score);
				out.append(dialogOpen(screens.menuScreen) ? ", exit panel open" : "");
			} else if ("game".equals(screen())) {
				out.append(", level ").append(screens.gameScreen.level).append(", sum ")
						.append(MathProblem.operands[0]).append(MathProblem.operator == 1 ? " + " : " - ")
						.append(MathProblem.operands[1]).append(" = ").append(MathProblem.operands[2]);
				out.append(dialogOpen(screens.gameScreen) ? ", game-over dialog open" : "");
			}
			out.append("\nad bar: ").append(((AndroidLauncher) top).adBar.getVisibility() == View.VISIBLE ? "visible" : "hidden");
		} else {
			views(top.getWindow().getDecorView(), out);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			out.append("\ntoast: ").append(toast);
		}
		lastToast = toast;
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			out.append("\ndialog: ").append(dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getMessage() : dialog.getClass().getSimpleName());
		}
		lastDialog = dialog;
		if (gl.failure() != null) {
			out.append("\nGL thread failed: ").append(gl.failure());
		}
		return out.toString();
	}

	/** Whether the screen's panel is open: its buttons, added last, show only then. */
	public static boolean dialogOpen(Stage screen) {
		return screen.getActors().peek().isVisible();
	}

	private static void views(View view, StringBuilder out) {
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
		if (id != null && view instanceof TextView) {
			out.append("\n").append(id).append(": ").append(((TextView) view).getText());
		} else if (id != null && view instanceof ListView) {
			ListView list = (ListView) view;
			int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
			out.append("\n").append(id).append(": ").append(rows).append(" rows");
			for (int i = 0; i < rows; i++) {
				StringBuilder row = new StringBuilder();
				views(list.getAdapter().getView(i, null, list), row);
				out.append("\n  row ").append(i + 1).append(row.toString().replace("\n", "  "));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Carries out one typed line. */
	static void play(String line) {
		String[] words = line.trim().split("\\s+", 3);
		Activity top = stack.get(stack.size() - 1).get();
		switch (words[0]) {
		case "tap":
			gl.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "back":
			back();
			break;
		case "wait":
			long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
			gl.until(() -> System.currentTimeMillis() >= end, Double.parseDouble(words[1]) + 1);
			break;
		case "type":
			((TextView) top.findViewById(id(top, words[1]))).setText(words.length > 2 ? words[2] : "");
			break;
		case "click":
			top.findViewById(id(top, words[1])).performClick();
			break;
		default:
			System.out.println("unknown: " + line);
			return;
		}
		followActivities();
	}

	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	@Test
	public void start() throws Exception {
		boolean[] inputEnded = { false };
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (!inputEnded[0]) {
				System.out.println("the app ended the process");
			}
		}));
		launch(DEVICE_ID);
		System.out.println("AndroidLauncher created, device id " + AndroidLauncher.deviceId);
		System.out.println(show());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			play(line);
			System.out.println(show());
		}
		inputEnded[0] = true;
	}
}

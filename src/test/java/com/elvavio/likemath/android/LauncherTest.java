/*
 * Robolectric tests of AndroidLauncher after Start.launch. They cover the root layout holding the
 * game view and the ad bar, the channel and signature lookups, and the rank button's choice
 * between Login and Rank. They also cover UiHandler commands 0 to 4, with the main looper idled
 * before each check.
 */
package com.elvavio.likemath.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavio.likemath.ExitTrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import phone.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	AndroidLauncher launcher;

	@Before
	public void launch() {
		launcher = Start.launch(Start.DEVICE_ID);
	}

	@After
	public void close() throws InterruptedException {
		Start.finish();
	}

	@Test
	public void startShowsGameViewAdBarAndMenu() throws Exception {
		assertEquals("menu", Start.screen());
		assertEquals(0, com.elvavio.likemath.LikeMathGame.getInstance().screen.menuScreen.score);
		assertSame(launcher, AndroidLauncher.getInstance());
		assertEquals(Start.DEVICE_ID, AndroidLauncher.deviceId);
		RelativeLayout root = (RelativeLayout) launcher.adBar.getParent();
		// The ad bar is the second of the root's two children, so it is drawn above the game view.
		assertEquals(2, root.getChildCount());
		assertSame(launcher.adBar, root.getChildAt(1));
		assertEquals(View.VISIBLE, launcher.adBar.getVisibility());
		assertEquals("likemath", launcher.getChannel());

		// Two test signatures; getSign must give the first one as its string.
		shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo(launcher.getPackageName()).signatures =
				new Signature[] { new Signature("0a0b"), new Signature("0c0d") };
		assertEquals("0a0b", launcher.getSign());
	}

	@Test
	public void rankButtonOpensLoginWithoutNicknameAndRankWithOne() {
		// The rank button's spot opens Login when no nickname is stored and Rank once one is.
		Start.gl.tap(430, 770);
		assertEquals(Login.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		launcher.host.putString("nickname", "ann");
		Start.gl.tap(430, 770);
		assertEquals(Rank.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void uiHandlerCommands() {
		UiHandler handler = UiHandler.getInstance();
		// Commands 0 and 1 hide and show the ad bar, 2 shows the popup ad, 3 toasts the message
		// object and 4 asks whether to quit.
		handler.sendCommand(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, launcher.adBar.getVisibility());
		handler.sendCommand(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, launcher.adBar.getVisibility());

		handler.sendCommand(2);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(popup);
		assertTrue(popup.isShowing());

		handler.sendMessage(Message.obtain(handler, 3, "hello"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		handler.sendCommand(4);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏？", shadowOf(exit).getMessage().toString());
		// The negative button only closes the exit dialog; the positive one ends the process with
		// status 0, which ExitTrap catches.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());

		handler.sendCommand(4);
		shadowOf(Looper.getMainLooper()).idle();
		exit = ShadowAlertDialog.getLatestAlertDialog();
		View confirm = exit.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, ExitTrap.statusOf(() -> {
			confirm.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
	}
}

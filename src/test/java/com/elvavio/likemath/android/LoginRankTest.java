/*
 * Robolectric tests of the Login and Rank activities, with records kept through Bmob. Login stores
 * a non-empty nickname and opens Rank. Rank saves or updates this device's record, keeps the
 * higher best and lists the top scores. The helpers open a Rank and idle the looper, seed records,
 * read list rows as name, space, score, and query records by device id. Each helper relies on Bmob
 * calls finishing before they return.
 */
package com.elvavio.likemath.android;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.elvavio.bmob.DgUser;
import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import phone.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRankTest {
	/**
	 * Static, so it keeps counting across the tests of one run and gives each test a new device
	 * id.
	 */
	static int devices;
	String deviceId;

	@Before
	public void launch() {
		// Records stay in the cloud replacement between tests, so each test is its own phone.
		deviceId = "86000000000" + (100 + devices++);
		Start.launch(deviceId);
	}

	@After
	public void close() throws InterruptedException {
		Start.finish();
	}

	@Test
	public void loginStoresNicknameAndOpensRank() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// An empty name box stores nothing, starts nothing and leaves Login open.
		login.findViewById(R.id.btnOK).performClick();
		assertEquals("", GamePrefs.getString("nickname", ""));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());

		((EditText) login.findViewById(R.id.txt_name)).setText("ann");
		login.findViewById(R.id.btnOK).performClick();
		assertEquals("ann", GamePrefs.getString("nickname", ""));
		assertEquals(Rank.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginBackButtonAndBackKeyClose() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.btnBack).performClick();
		assertTrue(login.isFinishing());

		login = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(login.isFinishing());
	}

	@Test
	public void rankCreatesThePlayerThenUpdatesItAndListsTheTop() {
		// bob must rank above ann, and zero, with a score of 0, must not be listed.
		seed("bob", 30);
		seed("zero", 0);
		GamePrefs.putString("nickname", "ann");
		GamePrefs.putString("BEST", Config.encode(12));

		// First open, with no stored objID and no record for this device: Rank must create one and
		// store its object id as objID.
		Rank rank = openRank();
		DgUser me = find(deviceId).get(0);
		assertEquals(me.getObjectId(), GamePrefs.getString("objID", ""));
		assertEquals("ann", me.getName());
		assertEquals(12, (int) me.getScore1());
		assertEquals("ann", rank.nickText.getText().toString());
		assertEquals("12", rank.scoreText.getText().toString());
		List<String> rows = rows(rank);
		assertTrue(rows.indexOf("bob 30") < rows.indexOf("ann 12"));
		assertFalse(rows.contains("zero 0"));
		assertFalse(rank.progressDialog.isShowing());

		// With the stored id the record is fetched directly and keeps the higher best.
		GamePrefs.putString("BEST", Config.encode(5));
		GamePrefs.putString("nickname", "anna");
		openRank();
		me = find(deviceId).get(0);
		// Still one record for the device, so the second open updated the existing record rather
		// than adding another.
		assertEquals(1, find(deviceId).size());
		assertEquals("anna", me.getName());
		assertEquals(12, (int) me.getScore1());
	}

	@Test
	public void rankLooksUpAnExistingRecordByDeviceId() {
		// A record already carries this device id but no objID is stored. Rank must update that
		// record in place with the new name and best, without storing its id.
		DgUser old = seed("old", 40);
		old.setIemi(deviceId);
		old.update(null, old.getObjectId(), new cn.bmob.v3.listener.UpdateListener() {
			public void onSuccess() {
			}

			public void onFailure(int code, String msg) {
			}
		});
		GamePrefs.putString("nickname", "cat");
		GamePrefs.putString("BEST", Config.encode(41));

		Rank rank = openRank();
		assertEquals("", GamePrefs.getString("objID", ""));
		DgUser me = find(deviceId).get(0);
		assertEquals(1, find(deviceId).size());
		assertEquals("cat", me.getName());
		assertEquals(41, (int) me.getScore1());
		assertTrue(rows(rank).contains("cat 41"));
	}

	@Test
	public void rankEditOpensLoginAndBackCloses() {
		GamePrefs.putString("nickname", "ann");
		Rank rank = openRank();
		// Edit starts Login; fresh Rank activities then check that the back button and the back
		// key each finish it.
		rank.findViewById(R.id.btn_edit).performClick();
		Intent next = shadowOf(rank).getNextStartedActivity();
		assertEquals(Login.class.getName(), next.getComponent().getClassName());

		rank = openRank();
		rank.findViewById(R.id.btnBack).performClick();
		assertTrue(rank.isFinishing());
		rank = openRank();
		assertTrue(rank.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(rank.isFinishing());
	}

	/**
	 * Idling the main looper lets tasks posted during setup run before the activity is returned.
	 */
	static Rank openRank() {
		ActivityController<Rank> controller = Robolectric.buildActivity(Rank.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * The device id starts with "seed-", unlike any test phone's id, so find never returns these
	 * records.
	 */
	static DgUser seed(String name, int score) {
		DgUser user = new DgUser();
		user.setName(name);
		user.setIemi("seed-" + name);
		user.setScore1(score);
		user.save(null, new cn.bmob.v3.listener.SaveListener() {
			public void onSuccess() {
			}

			public void onFailure(int code, String msg) {
			}
		});
		return user;
	}

	static List<String> rows(Rank rank) {
		ListAdapter adapter = rank.rankList.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds each row view from the adapter and reads its name and points as text.
			android.view.View row = adapter.getView(i, null, rank.rankList);
			rows.add(((TextView) row.findViewById(R.id.txt_one_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.txt_one_point)).getText());
		}
		return rows;
	}

	/**
	 * Returns right after findObjects, so the list is filled only if the query calls back before
	 * returning; an error leaves it empty.
	 */
	static List<DgUser> find(String deviceId) {
		final List<DgUser> found = new ArrayList<DgUser>();
		BmobQuery<DgUser> query = new BmobQuery<DgUser>();
		query.addWhereEqualTo("iemi", deviceId);
		query.findObjects(null, new Found(found));
		return found;
	}

	static final class Found implements FindListener<DgUser> {
		final List<DgUser> found;

		Found(List<DgUser> found) {
			this.found = found;
		}

		public void onSuccess(List<DgUser> list) {
			found.addAll(list);
		}

		public void onError(int code, String msg) {
		}
	}
}

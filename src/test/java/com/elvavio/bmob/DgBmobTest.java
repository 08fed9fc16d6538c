/*
 * Robolectric tests of DgBmob that record every searchEnd call. Each failed query, update, lookup,
 * save or rank query must end the search once. Saves and updates that lack a name, device id or
 * object id must end nothing and leave the shared user blank.
 */
package com.elvavio.bmob;

import com.elvavio.likemath.android.AndroidLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DgBmobTest {
	final List<Integer> ends = new ArrayList<Integer>();
	DgBmob bmob;

	@Before
	public void create() {
		bmob = new DgBmob(RuntimeEnvironment.getApplication(), new SearchListener() {
			public void searchEnd(int state) {
				ends.add(state);
			}
		});
	}

	@Test
	public void aFailedStepStillEndsTheSearch() {
		bmob.queryUser("no-such-record", "ann");
		assertEquals(1, ends.size());
		bmob.updateUser("no-such-record", "ann", 3);
		assertEquals(2, ends.size());
		// Error callbacks called directly, each expected to add one end.
		new UserLookupListener(bmob, "ann").onError(9016, "network");
		new UserSaveListener(bmob).onFailure(9016, "network");
		new RankQueryListener(bmob).onError(9016, "network");
		assertEquals(5, ends.size());
	}

	@Test
	public void saveAndUpdateNeedANameADeviceIdAndAnId() {
		// Each call lacks one of name, device id or object id.
		AndroidLauncher.deviceId = "860000000000009";
		bmob.saveUser("", 3);
		AndroidLauncher.deviceId = "";
		bmob.saveUser("ann", 3);
		bmob.updateUser("", "ann", 3);
		assertNull(DgBmob.user.getObjectId());
		assertEquals("", DgBmob.user.getName());
		assertEquals(0, ends.size());
	}
}

/*
 * Handles the device-id lookup: the first matching record is updated with the higher best score,
 * and with no match a new record is saved with the local best.
 */
package com.elvavio.bmob;

import cn.bmob.v3.listener.FindListener;

import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;

import java.util.List;

final class UserLookupListener implements FindListener<DgUser> {

	final DgBmob owner;

	UserLookupListener(DgBmob owner, String name) {
		super();
		this.owner = owner;
		this.userName = name;
	}

	private final String userName;

	@Override
	public void onError(int code, String msg) {
		owner.sl.searchEnd(0);
	}

	@Override
	public void onSuccess(List<DgUser> list) {
		int best = Config.decode(GamePrefs.getString("BEST", Config.defaultBest));
		// Only the first match is used when several rows share the device id.
		if (list.size() > 0) {
			int newBest;
			if (best == 0 || best < list.get(0).getScore1())
				newBest = list.get(0).getScore1();
			else
				newBest = best;

			owner.updateUser(list.get(0).getObjectId(), userName, newBest);
		} else {
			// A new record gets the local best even when that best is 0.
			owner.saveUser(userName, best);
		}
	}
}

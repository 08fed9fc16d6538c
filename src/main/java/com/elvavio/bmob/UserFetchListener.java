/*
 * Handles the fetch of the stored player record by object id, then writes back the higher of the
 * local and remote best scores under the current nickname.
 */
package com.elvavio.bmob;

import cn.bmob.v3.listener.GetListener;

import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;

final class UserFetchListener implements GetListener {
	final DgBmob owner;

	UserFetchListener(DgBmob owner, String name) {
		super();
		this.owner = owner;
		this.userName = name;
	}

	private final String userName;

	public void onFailure(int code, String msg) {
		owner.sl.searchEnd(0);
	}

	public void onSuccess(Object o) {
		int newBest;
		DgUser user = (DgUser) o;
		int best = Config.decode(GamePrefs.getString("BEST", Config.defaultBest));
		// A local best of 0 or below the remote score takes the remote one; e.g. local 12 and
		// remote 15 give 15, while local 20 keeps 20.
		if (best == 0 || best < user.getScore1())
			newBest = user.getScore1();
		else
			newBest = best;
		owner.updateUser(user.getObjectId(), userName, newBest);
	}
}

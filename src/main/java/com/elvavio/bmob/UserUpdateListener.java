/*
 * Loads the leaderboard after the player record is updated, or reports searchEnd(0) if the update
 * fails.
 */
package com.elvavio.bmob;

import cn.bmob.v3.listener.UpdateListener;

final class UserUpdateListener implements UpdateListener {
	final DgBmob owner;

	UserUpdateListener(DgBmob owner) {
		super();
		this.owner = owner;
	}

	public void onFailure(int code, String msg) {
		owner.sl.searchEnd(0);
	}

	public void onSuccess() {
		owner.queryAll();
	}

}

/*
 * After a new record is saved, stores its object id in the preferences so later syncs fetch it
 * directly, then loads the leaderboard.
 */
package com.elvavio.bmob;

import cn.bmob.v3.listener.SaveListener;

import com.elvavio.ui.GamePrefs;

final class UserSaveListener implements SaveListener {
	final DgBmob owner;

	UserSaveListener(DgBmob owner) {
		super();
		this.owner = owner;
	}

	public void onFailure(int code, String msg) {
		owner.sl.searchEnd(0);
	}

	public void onSuccess() {
		if(DgBmob.user.getObjectId() != null && !DgBmob.user.getObjectId().equals("")){
			GamePrefs.putString("objID", DgBmob.user.getObjectId());
		}
		owner.queryAll();
	}
}

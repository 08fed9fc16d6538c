/*
 * Receives the leaderboard query result and rebuilds DgBmob.rankList from it, one name/score pair
 * per row in the order returned. Either outcome ends with searchEnd(0).
 */
package com.elvavio.bmob;

import cn.bmob.v3.listener.FindListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class RankQueryListener implements FindListener<DgUser> {
	final DgBmob owner;

	RankQueryListener(DgBmob owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onError(int code, String msg) {
		owner.sl.searchEnd(0);
	}

	@Override
	public void onSuccess(List<DgUser> list) {
		// Cleared first so that a repeated query replaces entries instead of appending them; on
		// error the old list is kept.
		DgBmob.rankList.clear();
		for (int i = 0; i < list.size(); i++) {
			DgBmob.rankList.add(new BasicNameValuePair(list.get(i).getName(), String.valueOf(list.get(i).getScore1())));
		}
		owner.sl.searchEnd(0);
	}
}

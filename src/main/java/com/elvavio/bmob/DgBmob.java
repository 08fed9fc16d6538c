/*
 * Syncs the player's best score with a Bmob leaderboard and loads the top ranks. query() picks the
 * path: with a stored objID it fetches that record, otherwise it looks up records by device id.
 * The result listeners then update or save the shared static user, which leads to queryAll, whose
 * listener fills the static rankList. A failed request and a loaded rank list both report
 * searchEnd(0) to the SearchListener.
 */
package com.elvavio.bmob;

import android.content.Context;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;

import com.elvavio.likemath.android.AndroidLauncher;
import com.elvavio.ui.GamePrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DgBmob {
	
	public SearchListener sl;
	public Context context;
	
	/**
	 * Shared record object reused by every save and update; each constructor call replaces it.
	 */
	public static DgUser user;
	/**
	 * Filled by the rank query with name/score pairs, highest score first.
	 */
	public static List<BasicNameValuePair> rankList = new ArrayList<BasicNameValuePair>();

	public DgBmob(Context context, SearchListener sl) {
		Bmob.initialize(context, "YOUR_BMOB_APP_ID");
		user = new DgUser();
		this.context = context;
		this.sl = sl;
	}
	
	public void query() {
		String objID = GamePrefs.getString("objID", "");
		String nickName = GamePrefs.getString("nickname", "");
		// An empty stored objID means no record is known locally yet, so the lookup falls back to
		// the device id.
		if (objID == null || objID.equals(""))
			queryUser(nickName);
		else
			queryUser(objID, nickName);

	}
	
	public void queryUser(String nickName) {
		BmobQuery<DgUser> query = new BmobQuery<DgUser>();
		query.addWhereEqualTo("iemi", AndroidLauncher.deviceId);
		query.findObjects(context, new UserLookupListener(this, nickName));
	}

	public void queryUser(String objectId, String nickName) {
		BmobQuery<DgUser> query = new BmobQuery<DgUser>();
		query.getObject(context, objectId, new UserFetchListener(this, nickName));
	}

	public void queryAll() {
		BmobQuery<DgUser> query = new BmobQuery<DgUser>();
		// Top 100 players with a positive score, highest first.
		query.order("-score1");
		query.setLimit(100);
		query.addWhereGreaterThan("score1", 0);
		query.findObjects(context, new RankQueryListener(this));
	}
	
	public void saveUser(String name, int score) {
		// Nothing is saved, and no callback fires, when the name or the device id is empty.
		if (!name.equals("") && !AndroidLauncher.deviceId.equals("")) {
			user.setName(name);
			user.setIemi(AndroidLauncher.deviceId);
			user.setScore1(score);

			user.save(context, new UserSaveListener(this));
		}
	}

	public void updateUser(String objectId, String name, int score) {
		// Nothing is updated, and no callback fires, when the object id is empty.
		if (!objectId.equals("")) {
			user.setName(name);
			user.setIemi(AndroidLauncher.deviceId);
			user.setScore1(score);

			user.update(context, objectId, new UserUpdateListener(this));
		}
	}

}

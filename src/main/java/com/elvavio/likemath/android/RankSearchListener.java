/*
 * When a Bmob search ends, posts RankRefreshRunnable through a new Handler bound to the calling
 * thread's looper; the result code is not used.
 */
package com.elvavio.likemath.android;

import android.os.Handler;

import com.elvavio.bmob.SearchListener;

final class RankSearchListener implements SearchListener {
	final Rank rank;

	RankSearchListener(Rank rank) {
		this.rank = rank;
	}

	@Override
	public final void searchEnd(int result) {
		new Handler().post(new RankRefreshRunnable(this));
	}
}

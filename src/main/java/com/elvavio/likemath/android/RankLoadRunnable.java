/*
 * Shows the Rank progress dialog, then stores a new DgBmob on the Rank and starts its query, with
 * results going to a RankSearchListener.
 */
package com.elvavio.likemath.android;

import com.elvavio.bmob.DgBmob;

/*显示进度框并启动同步*/
final class RankLoadRunnable implements Runnable {
	final Rank rank;

	RankLoadRunnable( Rank rank ) {
		this.rank = rank;
	}

	@Override
	public final void run() {
		rank.progressDialog.show();
		rank.bmob = new DgBmob( rank, new RankSearchListener( rank ) );
		rank.bmob.query();
	}
}

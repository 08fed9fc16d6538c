package com.elvavio.likemath.android;

import android.content.Intent;
import android.view.View;

/*重新设置昵称*/
final class RankEditListener implements View.OnClickListener {
	final Rank rank;

	RankEditListener( Rank rank ) {
		this.rank = rank;
	}

	@Override
	public final void onClick( View v ) {
		// Explicit intent to Login; this Rank then closes so no old leaderboard stays behind.
		Intent intent = new Intent();
		intent.setClass( rank, Login.class );
		rank.startActivity( intent );
		// Login opens a new Rank after the name is stored.
		rank.finish();
	}
}

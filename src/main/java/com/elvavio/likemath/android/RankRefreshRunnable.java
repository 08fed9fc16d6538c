package com.elvavio.likemath.android;

import com.elvavio.ui.Config;
import com.elvavio.ui.GamePrefs;

final class RankRefreshRunnable implements Runnable {
	final RankSearchListener outer;
	
	RankRefreshRunnable(RankSearchListener listener) {
		outer = listener;
	}

	@Override
	public final void run() {
		// Dismissed only while showing.
		if (outer.rank.progressDialog.isShowing()) {
			outer.rank.progressDialog.dismiss();// 关闭进度框
		}
		
		// 设置排行列表适配器
		outer.rank.rankList.setAdapter(new RankAdapter( outer.rank, outer.rank ));						
		outer.rank.nickText.setText(GamePrefs.getString("nickname", ""));
		// The best is stored Config-encoded under "BEST", as the menu reads it.
		outer.rank.scoreText.setText(String.valueOf(Config.decode(GamePrefs.getString("BEST", Config.defaultBest))));
	}
}

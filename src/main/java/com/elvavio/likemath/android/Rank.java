/*
 * Shows the leaderboard. onCreate binds the nickname, score and list views, wires the back and
 * edit buttons and prepares a spinner progress dialog. It then posts RankLoadRunnable through a
 * Handler on the main looper, so loading starts only after onCreate returns. The views and the
 * dialog are package-visible so the search listener and the refresh runnable can later fill the
 * list and texts and dismiss the dialog.
 */
package com.elvavio.likemath.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavio.bmob.DgBmob;

/*排行画面*/
public class Rank extends Activity
{
	//按钮，文本，列表
	TextView nickText ;
	TextView scoreText ;
	ListView rankList = null;
	/**
	 * Created in onCreate; RankRefreshRunnable dismisses it only if it is still showing when the
	 * results arrive.
	 */
	ProgressDialog progressDialog = null;
	DgBmob bmob ;
	
	/** 当活动类建立时调用 */
	@Override
	public void onCreate( Bundle savedInstanceState) {	
		super.onCreate( savedInstanceState );		
		setContentView( R.layout.rank );
		
		nickText = (TextView)findViewById( R.id.txtnick );
		scoreText = (TextView)findViewById( R.id.txt_score );
		
		Button btnBack = (Button)findViewById( R.id.btnBack );
		btnBack.setOnClickListener( new RankBackListener( this ) );		

		/*重新设置用户*/
		Button btnEdit = (Button)findViewById( R.id.btn_edit );
		btnEdit.setOnClickListener( new RankEditListener( this ) );
				
		rankList = (ListView)findViewById( R.id.lst_rank );

		// 进度条
		progressDialog = new ProgressDialog( this );
		progressDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
		progressDialog.setMessage( "同步数据中，请稍等..." );
		progressDialog.setIndeterminate( false );
		
		// 启动同步任务
		new Handler().post( new RankLoadRunnable(this) );
	}	
	
	//按键按下
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {	
		if( keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();			
			
			return true;
		}else{
			return super.onKeyDown( keyCode, event ); 
		}
	}
}

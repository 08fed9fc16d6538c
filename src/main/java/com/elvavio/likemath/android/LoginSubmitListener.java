/*
 * Submits the typed nickname from the Login screen when either flag on Login allows it. A
 * non-empty name is saved under "nickname" and Rank is opened. An empty name sends UiHandler
 * command 11, and a refused submission sends command 12.
 */
package com.elvavio.likemath.android;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvavio.ui.GamePrefs;

final class LoginSubmitListener implements View.OnClickListener {
	final Login login;
	private final EditText nameField;
	
	LoginSubmitListener( Login login, EditText nameField ) {
		this.login = login;
		this.nameField = nameField;
	}

	// 当点击按钮时调用此方法
	@Override
	public final void onClick( View v ) {
		// 如果提交标记变成true,提交数据
		if( login.busy || login.allowSubmit ) {
			String name = nameField.getText().toString();
			
			// 如果玩家输入一个玩家名字
			if( !name.equals( "" ) ) {
				GamePrefs.putString( "nickname", name );
				
				// 进入排行画面
				Intent intent = new Intent();
				intent.setClass( login, Rank.class );
				login.startActivity( intent );
				// Finishing Login after starting Rank removes it from the back stack, so Back from
				// Rank does not return here.
				login.finish();
			} else {
				UiHandler.getInstance().sendCommand( 11 );
			}
		} else {
			UiHandler.getInstance().sendCommand( 12 );
		}
	}
}

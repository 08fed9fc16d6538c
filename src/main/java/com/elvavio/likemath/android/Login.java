/*
 * Shows the nickname entry screen. onCreate inflates the login layout, wires the OK button to
 * LoginSubmitListener together with the name field, and wires the back button to
 * LoginBackListener. LoginSubmitListener reads the package-visible flags allowSubmit and busy to
 * decide whether to submit.
 */
package com.elvavio.likemath.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

/*登录画面*/
public class Login extends Activity
{	
	boolean allowSubmit = true;
	boolean busy = false;
	
	// 主活动类创建时初始化
	@Override 
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.login );
		
		EditText nameText = (EditText)findViewById( R.id.txt_name );
		
		// 得到确定按钮
		Button btnOK = (Button)findViewById( R.id.btnOK );
		btnOK.setOnClickListener( new LoginSubmitListener( this, nameText ) );
		
		//得到返回按钮
		Button btnBack = (Button)findViewById( R.id.btnBack );
		btnBack.setOnClickListener( new LoginBackListener( this ) );
	}
	
	// 按键按下
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		//如果按下了后退键
		if( keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes only this activity, which returns the user to the activity below it on
			// the stack.
			this.finish();
			return true;
		}else{
			return super.onKeyDown( keyCode, event );
		}
	}
}

package com.elvavio.likemath.android;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
	final Login login;
	
	LoginBackListener( Login lgn ) {
		this.login = lgn;
	}

	@Override
	public final void onClick( View v ) {
		// Closes without saving the name.
		login.finish();		
	}
	
}

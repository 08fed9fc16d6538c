/*
 * Closes the Login activity when its back button is clicked.
 */
package com.elvavio.likemath.android;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
	final Login login;
	
	LoginBackListener( Login login ) {
		this.login = login;
	}

	@Override
	public final void onClick( View v ) {
		login.finish();		
	}
	
}

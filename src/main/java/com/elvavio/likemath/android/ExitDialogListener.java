/*
 * Ends the process with System.exit(0) when the exit dialog's confirm button is pressed; the
 * button index is not checked.
 */
package com.elvavio.likemath.android;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final UiHandler owner;

	ExitDialogListener(UiHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		System.exit( 0 );
	}
}

/*
 * Handles the exit dialog's cancel button with an empty onClick; AlertDialog dismisses itself by
 * default when a button is pressed.
 */
package com.elvavio.likemath.android;

import android.content.DialogInterface;

// 取消按钮，不做处理
final class CancelDialogListener implements DialogInterface.OnClickListener {
	final UiHandler owner;

	CancelDialogListener( UiHandler owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick( DialogInterface dialog, int which ) {
	}
}

/*
 * Moves UI commands from game and ad code onto the Android main thread. sendCommand wraps an int
 * in a Message, and handleMessage switches on it to hide or show the launcher's ad bar, show a
 * pop-up ad, a Toast or the exit dialog. Each constructor call replaces the static instance. The
 * handler is built in AndroidLauncher.onCreate, so the Handler base binds to the main looper.
 */
package com.elvavio.likemath.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

/*在UI线程处理广告栏、弹窗、Toast和退出对话框命令*/
public final class UiHandler extends Handler {

	// 当前实例
	private static UiHandler instance = null;
	private Context context = null; // 环境
	
	// 在主活动中创建并设为当前实例
	public UiHandler(Context context) {
		// 保存环境并设为当前实例
		this.context = context;
		instance = this;
	}
	
	/** 获得当前实例 */
	public static UiHandler getInstance() {
		return instance;
	}

	// 发送命令：0 隐藏广告栏，1 显示广告栏，2 弹窗，3 Toast，4 退出对话框
	public final void sendCommand(int command) {
		// The command becomes the Message's what field, which handleMessage switches on once the
		// message is dispatched.
		sendMessage( obtainMessage( command ) );
	}

	// 处理命令
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			AndroidLauncher.getInstance().adBar.setVisibility( LinearLayout.GONE );
			break;
		case 1:
			AndroidLauncher.getInstance().adBar.setVisibility( LinearLayout.VISIBLE );
			break;
		case 2:
			PopupManager.getInstance().show(context);
			break;
		case 3:
			Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			// 设定提示框
			new AlertDialog.Builder(context).setMessage("是否退出游戏？")
					.setNegativeButton("取消", new CancelDialogListener(this))
					.setPositiveButton("确定", new ExitDialogListener(this))
					.show();
			break;
		default:
			break;
		}
		// Handler's own handleMessage does nothing, so this call adds no behaviour.
		super.handleMessage(msg);
	}
}

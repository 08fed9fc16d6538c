/*
 * Implements the Tencent UI callback and keeps the TencentLogin that created it.
 */
package tencent;

import com.tencent.tauth.IUiListener;

final class TencentLoginListener implements IUiListener {
	
	private TencentLogin owner;
	
	TencentLoginListener(TencentLogin tencentLogin) {
		
		this.owner = tencentLogin;
	}	
}

/*
 * Implements the Weibo auth callback and keeps the WeiboLogin passed to it at creation.
 */
package weibo;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

final class WeiboLoginListener implements WeiboAuthListener {
	
	private WeiboLogin owner;
	
	WeiboLoginListener(WeiboLogin weiboLogin) {
				
		this.owner = weiboLogin;
	}
	
}

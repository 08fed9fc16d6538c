/* Stand-in for the Weibo sign-in SDK's listener. */
package com.sina.weibo.sdk.auth;

public interface WeiboAuthListener {
}

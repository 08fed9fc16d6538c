/* Stand-in for the DianJin ad-wall SDK's error codes. */
package com.norvania.dianjinweb.appcache;

public enum ErrorCode {
	SUCCEED(0), UNKNOWN(-1), NET_DISCONNECT(-2), UNINIT_APPKEY(-3), UNINIT_APPSECRETE(-4),
	APP_NOT_AUTHORIZED(1004), SDK_DEPRECATED(3);

	public final int code;

	ErrorCode(int code) {
		this.code = code;
	}

	public static ErrorCode getInstance(int code) {
		for (ErrorCode error : values()) {
			if (error.code == code) {
				return error;
			}
		}
		return UNKNOWN;
	}
}

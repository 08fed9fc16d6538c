/* Stand-in for the DianJin ad-wall SDK's result wrapper. */
package com.norvania.dianjinweb.appcache;

public class ApiResult {
	@JsonField(name = "code")
	public int code;
	@JsonField(name = "msg")
	public String message;
	@JsonField(name = "data")
	public Object data;
}

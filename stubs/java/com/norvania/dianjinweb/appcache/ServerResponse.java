/* Stand-in for the DianJin ad-wall SDK's raw server response. */
package com.norvania.dianjinweb.appcache;

public class ServerResponse {
	private final byte[] body;

	ServerResponse(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return body;
	}
}

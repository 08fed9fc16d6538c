/* Stand-in for a DianJin ad-wall SDK exception of HttpClientWrapper: the server answered with an error status. */
package com.norvania.dianjinweb.appcache;

public class ResponseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ResponseException(String message, Throwable cause) {
		super(message, cause);
	}
}

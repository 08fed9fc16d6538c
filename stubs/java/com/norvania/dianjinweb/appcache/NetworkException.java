/* Stand-in for a DianJin ad-wall SDK exception of HttpClientWrapper: the server could not be reached. */
package com.norvania.dianjinweb.appcache;

public class NetworkException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}

package com.norvania.dianjinweb.appcache;

/**
 * Request task that marks the request as succeeded during preparation.
 *
 */
public class SimpleRequestTask extends RequestTask {

	@Override
	protected <T> void prepareRequest(RequestContext<T> request) {
		// Runs only after authorization and the session lookup have succeeded, since either
		// throwing skips this call.
		request.error = ErrorCode.SUCCEED;
	}
	
}

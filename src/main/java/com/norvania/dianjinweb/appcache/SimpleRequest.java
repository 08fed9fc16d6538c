package com.norvania.dianjinweb.appcache;

import android.content.Context;

/**
 * Class for running a request task whose preparation simply marks the
 * request as succeeded.
 *
 */
public class SimpleRequest {

	/**
	 * No request code or params are set. The callback receives onSuccess with a null result once
	 * authorization and the session lookup succeed.
	 */
	public static void runSimpleRequest(Context context,
			RequestCallback<Object> callback) {
		RequestContext request = new RequestContext();
		request.context = context;
		request.callback = callback;
		request.compressType = 0;
		SimpleRequestTask task = new SimpleRequestTask();
		task.execute(null, new Object[]{request});
	}

}

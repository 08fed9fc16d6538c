/* Stand-in for the DianJin ad-wall SDK's request callback. */
package com.norvania.dianjinweb.appcache;

public interface RequestCallback<T> {
	void onSuccess(T result);

	void onFailure(ErrorCode error);
}

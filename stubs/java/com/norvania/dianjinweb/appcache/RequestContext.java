/* Stand-in for the DianJin ad-wall SDK's request state, carried through a RequestTask. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.util.HashMap;

public class RequestContext<T> {
	public Context context;
	public int requestCode;
	public RequestCallback<T> callback;
	public HashMap<String, Object> params;
	public byte compressType;
	public Object[] extras;
	public boolean retry;
	public ErrorCode error;
	public T result;
}

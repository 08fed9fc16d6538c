/*
 * Runs a request and then reports it. doInBackground makes up to three attempts of executeOnce.
 * Each attempt authorizes, fetches the session id, then calls the prepareRequest and doRequest
 * hooks, which do nothing unless a subclass overrides them. onPostExecute then calls onSuccess or
 * onFailure.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.util.HashMap;

/**
 * Abstract base class for request task.
 *
 */
public abstract class RequestTask extends AsyncWorker {

    @Override
    public Object doInBackground(Object... params) {
        RequestContext request = (RequestContext) params[0];
        // Only a NetworkException sets retry, so three network failures in a row end with
        // NET_DISCONNECT, while a session or other error stops after one attempt.
        for (int i = 0; i < 3; i++) {
            executeOnce(request);
            if (!request.retry) {
                break;
            }
        }
        return request;
    }

    private <T> void executeOnce(RequestContext<T> request) {
        Context context = request.context;
        int requestCode = request.requestCode;
        HashMap<String, Object> params = request.params;
        RequestCallback<T> callback = request.callback;
        // error is not cleared here, so after a failed attempt, a retry that succeeds must set it
        // again.
        request.retry = false;
        try {
            AppIdProvider.getAuthService().authorize(context);
            String sessionId = AppIdProvider.getSessionManager().getSessionId(context);
            prepareRequest(request);
            doRequest(context, sessionId, request, params, requestCode, callback);
        } catch (NetworkException e) {
            request.error = ErrorCode.NET_DISCONNECT;
            request.retry = true;
        } catch (SessionException se) {
            request.error = ErrorCode.getInstance(se
                    .getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            request.error = ErrorCode.UNKNOWN;
        }
    }

    protected <T> void doRequest(Context context, String sessionId, RequestContext<T> request, HashMap<String, Object> params, int requestCode, RequestCallback<T> callback) {
    	
    }

    protected <T> void prepareRequest(RequestContext<T> request) {
    	
    }

    @Override
    public void onPostExecute(Object result, String method) {
        RequestContext request = (RequestContext) result;
        RequestCallback callback = request.callback;
        if (callback != null) {
            // Success means error is exactly SUCCEED; any other value goes to onFailure.
            if (request.error == ErrorCode.SUCCEED) {
                callback.onSuccess(request.result);
            } else {
                callback.onFailure(request.error);
            }
        }
    }

}

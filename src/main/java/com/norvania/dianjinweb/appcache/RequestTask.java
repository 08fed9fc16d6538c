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
        RequestContext runnable = (RequestContext) params[0];
        for (int i = 0; i < 3; i++) {
            executeOnce(runnable);
            if (!runnable.retry) {
                break;
            }
        }
        return runnable;
    }

    private <T> void executeOnce(RequestContext<T> runnable) {
        Context context = runnable.context;
        int packetStatus = runnable.requestCode;
        HashMap<String, Object> params = runnable.params;
        RequestCallback<T> callback = runnable.callback;
        runnable.retry = false;
        try {
            AppIdProvider.getAuthService().authorize(context);
            String sessionId = AppIdProvider.getSessionManager().getSessionId(context);
            prepareRequest(runnable);
            doRequest(context, sessionId, runnable, params, packetStatus, callback);
        } catch (NetworkException e) {
            runnable.error = ErrorCode.NET_DISCONNECT;
            runnable.retry = true;
        } catch (SessionException se) {
            runnable.error = ErrorCode.getInstance(se
                    .getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            runnable.error = ErrorCode.UNKNOWN;
        }
    }

    protected <T> void doRequest(Context context, String sessionId, RequestContext<T> request, HashMap<String, Object> params, int requestCode, RequestCallback<T> callback) {
    	
    }

    protected <T> void prepareRequest(RequestContext<T> runnable) {
    	
    }

    @Override
    public void onPostExecute(Object result, String method) {
        RequestContext runnable = (RequestContext) result;
        RequestCallback callback = runnable.callback;
        if (callback != null) {
            if (runnable.error == ErrorCode.SUCCEED) {
                callback.onSuccess(runnable.result);
            } else {
                callback.onFailure(runnable.error);
            }
        }
    }

}

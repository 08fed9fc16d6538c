/* Stand-in for the DianJin ad-wall SDK's worker: doInBackground off the main thread, onPostExecute on it. */
package com.norvania.dianjinweb.appcache;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncWorker {
	public abstract Object doInBackground(Object... params);

	public abstract void onPostExecute(Object result, String method);

	public void execute(final String method, final Object... params) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final Object result = doInBackground(params);
				main.post(new Runnable() {
					public void run() {
						onPostExecute(result, method);
					}
				});
			}
		}, "AsyncWorker").start();
	}
}

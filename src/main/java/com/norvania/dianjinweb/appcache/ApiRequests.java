/*
 * Turns each public call into a numbered request. Each call fills a fresh parameter map and passes
 * it through request, which fixes compress type 2. Then dispatch packs the context, code, map,
 * callback and extras into a RequestContext and hands it to one shared RequestDispatcher. Results
 * come back only through the callback, never as return values. resolveResultType lets other code
 * learn which result type a callback expects from the generic argument the callback declares.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Static methods for executing various apis.
 *
 */
public class ApiRequests {

	/**
	 * One dispatcher shared by every request from this class; it is built once, when the class is
	 * initialized.
	 */
	private static RequestDispatcher dispatcher = new RequestDispatcher((byte) 0);

	private static <T> void dispatch(Context context, int requestCode,
			byte compressType, HashMap<String, Object> params,
			RequestCallback<T> callback, Object... extras) {
		RequestContext request = new RequestContext();
		request.context = context;
		request.requestCode = requestCode;
		request.callback = callback;
		request.params = params;
		request.compressType = compressType;
		request.extras = extras;
		// The request travels as the single element of the argument array, and the first argument
		// is passed as null.
		dispatcher.execute(null, new Object[]{request});
	}

	/**
	 * Requests a list of ad list.
	 *
	 * @param context
	 * @param callback
	 */
	public static void requestAdList(Context context, RequestCallback<AdListResult> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		request(context, 2026, params, callback);
	}

	/**
	 * Requests a list of applications.
	 *
	 * @param context
	 * @param callback
	 */
	public static void requestAppList(Context context, RequestCallback<List<AppItem>> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		request(context, 2023, params, callback);
	}

	/**
	 * Requests channel information for the given channel id.
	 * 
	 * @param context
	 * @param channelId
	 * @param callback
	 */
	public static void requestChannelInfo(Context context,
			final int channelId, RequestCallback<ChannelInfo> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The id is stored as a boxed Integer, while the fixed values in requestAppAction and
		// requestAppDetail go in as strings.
		params.put("channel_id", channelId);
		request(context, 2025, params, callback);
	}
	
	public static void requestWallList(Context context,RequestCallback<WallInfo> callback) {
		HashMap<String, Object> params=new HashMap<String, Object>();
		request(context, 2027, params, callback);
	}

	/**
	 * Requests current task list.
	 * 
	 * @param context
	 * @param callback
	 */
	public static void requestTaskList(Context context,
			RequestCallback<List<TaskItem>> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		request(context, 2024, params, callback);
	}

	static <T> Type resolveResultType(final RequestCallback<T> callback) {
		Type retVal = null;
		// Only interfaces the callback's own class declares are listed, so a callback that gets
		// RequestCallback through a superclass yields no match and the method returns null.
		Type[] generics = callback.getClass().getGenericInterfaces();
		int count = generics.length;
		for (int i = 0; i < count; i++) {
			if (RequestCallback.class.isAssignableFrom(JsonMapper.TypeReference.getRawType(generics[i]))) {
				// For an anonymous new RequestCallback<List<AppItem>>() {...}, the type argument
				// read here is List<AppItem>; the first matching interface wins.
				ParameterizedType pt = (ParameterizedType) generics[i];
				retVal = pt.getActualTypeArguments()[0];
				break;
			}
		}
		return retVal;
	}

	/**
	 * Send action log to server.
	 *
	 * @param context
	 * @param appId
	 * @param callback
	 */
	public static void requestAppAction(Context context, final int appId,
			RequestCallback<Object> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", appId);
		params.put("action", String.valueOf(1));
		params.put("from_id", String.valueOf(4));
		request(context, 2004, params, callback);
	}

	/**
	 * Gets detail application information.
	 * 
	 * @param context
	 * @param appId
	 * @param callback
	 */
	public static void requestAppDetail(Context context, final int appId,
			RequestCallback<Object> callback) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", appId);
		params.put("from_id", String.valueOf(4));
		request(context, 2003, params, callback);
	}

	private static <T> void request(Context context, int requestCode,
			HashMap<String, Object> params, RequestCallback<T> callback,
			Object... extras) {
		// Every public request in this class funnels through here, so they all share compress type
		// 2.
		dispatch(context, requestCode, (byte) 2, params, callback, extras);
	}

	public static void checkInstalledApps(Context context,List<String> chkPkgs,RequestCallback<Object> callback) {
	    HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("app_list", chkPkgs);
        request(context, 2009, params, callback);
	}
}

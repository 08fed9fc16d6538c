/*
 * Stand-in for the DianJin ad-wall SDK's request task: sends the request packet to the ad
 * server (not rebuilt here) and reads the callback's result type from the answer.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.entity.ByteArrayEntity;

public class RequestDispatcher extends RequestTask {
	static final String API_URL = "https://api.example/index.php/server2";
	/** The SDK's dispatch mode; this stand-in has only the one. */
	public RequestDispatcher(byte mode) {
	}

	@Override
	protected <T> void doRequest(Context context, String sessionId, RequestContext<T> request,
			HashMap<String, Object> params, int requestCode, RequestCallback<T> callback) {
		try {
			byte[] payload = PacketCodec.buildPayload(context, params, request.compressType);
			HttpRequest http = new HttpRequest();
			http.setEntity(new ByteArrayEntity(PacketCodec.buildPacket(payload, request.compressType, requestCode, sessionId)));
			Packet answer = PacketCodec.parsePacket(HttpClientWrapper.getInstance()
					.execute(context, API_URL, http, ServerResponse.class).getBody());
			if (answer == null || answer.header.status != 0) {
				AppIdProvider.getSessionManager().invalidateSession(sessionId);
				request.error = ErrorCode.UNKNOWN;
				return;
			}
			@SuppressWarnings("unchecked")
			T result = (T) JsonMapper.fromJsonType(new String(answer.body, "utf-8"), ApiRequests.resolveResultType(callback));
			request.result = result;
			request.error = ErrorCode.SUCCEED;
		} catch (java.io.IOException | org.json.JSONException e) {
			request.error = ErrorCode.UNKNOWN;
		}
	}
}

/*
 * Stand-in for the DianJin ad-wall SDK's HTTP client: posts the request over HTTP. The system
 * property dianjin.server (scheme://host:port), when set, replaces the server the SDK names.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientWrapper {
	private static final HttpClientWrapper instance = new HttpClientWrapper();

	public static HttpClientWrapper getInstance() {
		return instance;
	}

	public <T> T execute(Context context, String url, HttpRequest request, Class<T> type) throws IOException {
		String server = System.getProperty("dianjin.server");
		if (server != null) {
			Uri uri = Uri.parse(url);
			url = server + uri.getEncodedPath();
		}
		byte[] body;
		int status;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setFixedLengthStreamingMode(request.entity.getContentLength());
			OutputStream out = connection.getOutputStream();
			request.entity.writeTo(out);
			out.close();
			status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				data.write(buffer, 0, n);
			}
			body = data.toByteArray();
		} catch (IOException e) {
			throw new NetworkException(url, e);
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new ResponseException("HTTP " + status, null);
		}
		if (type == ServerResponse.class) {
			return type.cast(new ServerResponse(body));
		}
		return JsonMapper.fromJson(new String(body, "utf-8"), type);
	}
}

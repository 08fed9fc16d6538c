/*
 * Stand-in for the Bmob SDK's request manager, with the cloud's file service replaced in
 * process: "files" stores a whole file; "mkfile" and "bput" store base64 chunks by ctx and
 * answer "file": false with the ctx and the next offset until the file is complete. A stored
 * file is written under the app's cache folder and answered with its record (filename, url).
 */
package cn.bmob.v3.requestmanager;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonParser;

import net.JsonRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class thing {
	/** Files being uploaded in chunks, by ctx. */
	private static final Map<String, Upload> uploads = new HashMap<String, Upload>();

	private static final class Upload {
		final String filename;
		final long filesize;
		final ByteArrayOutputStream data = new ByteArrayOutputStream();

		Upload(String filename, long filesize) {
			this.filename = filename;
			this.filesize = filesize;
		}
	}

	private static final class ServiceException extends Exception {
		final int code;

		ServiceException(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final Context context;
	private final JsonRequest request;

	private thing(Context context, JsonRequest request) {
		this.context = context;
		this.request = request;
	}

	public static thing Code(Context context) {
		return new thing(context, null);
	}

	public thing Code(JsonRequest request) {
		return new thing(context, request);
	}

	/** Sends the request and answers the listener. */
	public void Code(XListener listener) {
		JSONObject answer;
		try {
			if (request == null) {
				throw new ServiceException(9001, "no request");
			}
			answer = answer();
		} catch (ServiceException e) {
			listener.onFailure(e.code, e.getMessage());
			return;
		} catch (JSONException | IOException e) {
			listener.onFailure(9002, e.getMessage());
			return;
		}
		listener.onSuccess(JsonParser.parseString(answer.toString()));
	}

	private JSONObject answer() throws JSONException, IOException, ServiceException {
		String operation = Uri.parse(request.url).getLastPathSegment();
		JSONObject data = request.body.getJSONObject("data");
		byte[] chunk = Base64.decode(data.getString("file"), Base64.DEFAULT);
		synchronized (uploads) {
			if ("files".equals(operation)) {
				return record(data.getString("filename"), chunk);
			}
			Upload upload;
			String ctx;
			if ("mkfile".equals(operation)) {
				ctx = UUID.randomUUID().toString();
				upload = new Upload(data.getString("filename"), data.getLong("filesize"));
				uploads.put(ctx, upload);
			} else if ("bput".equals(operation)) {
				ctx = data.getString("ctx");
				upload = uploads.get(ctx);
				if (upload == null) {
					throw new ServiceException(9015, "unknown ctx " + ctx);
				}
				if (data.getInt("offset") != upload.data.size()) {
					throw new ServiceException(9016, "offset " + data.getInt("offset") + " expected " + upload.data.size());
				}
			} else {
				throw new ServiceException(9003, "unknown service " + operation);
			}
			upload.data.write(chunk);
			if (upload.data.size() < upload.filesize) {
				return new JSONObject().put("file", false).put("ctx", ctx).put("offset", upload.data.size());
			}
			uploads.remove(ctx);
			return record(upload.filename, upload.data.toByteArray());
		}
	}

	private JSONObject record(String filename, byte[] content) throws IOException, JSONException {
		File folder = new File(context.getCacheDir(), "bmob-files/" + UUID.randomUUID());
		folder.mkdirs();
		File file = new File(folder, filename);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
		return new JSONObject().put("file", true).put("filename", filename).put("url", Uri.fromFile(file).toString());
	}
}

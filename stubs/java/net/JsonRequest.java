/* Stand-in for the Bmob SDK's JSON request: the url and body that requestmanager.thing sends. */
package net;

import android.content.Context;

import org.json.JSONObject;

public class JsonRequest {
	public final Context context;
	public final String url;
	public final JSONObject body;

	public JsonRequest(Context context, String url, JSONObject body) {
		this.context = context;
		this.url = url;
		this.body = body;
	}
}

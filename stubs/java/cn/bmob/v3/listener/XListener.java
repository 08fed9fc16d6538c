/* Stand-in for the Bmob SDK's listener of a JSON request (see cn.bmob.v3.requestmanager.thing). */
package cn.bmob.v3.listener;

import json.JsonNode;

public interface XListener {
	void onSuccess(JsonNode response);

	void onFailure(int code, String msg);
}

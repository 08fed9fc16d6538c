/* Stand-in for the Bmob SDK's listener of a JSON request (see cn.bmob.v3.requestmanager.thing). */
package cn.bmob.v3.listener;

import com.google.gson.JsonElement;

public interface XListener {
	void onSuccess(JsonElement response);

	void onFailure(int code, String msg);
}

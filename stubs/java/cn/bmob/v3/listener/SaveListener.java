/* Stand-in for the Bmob cloud SDK's listener interface (see cn.bmob.v3.BmobObject). */
package cn.bmob.v3.listener;

public interface SaveListener {
	void onSuccess();

	void onFailure(int code, String msg);
}

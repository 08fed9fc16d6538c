/* Stand-in for the Bmob cloud SDK's listener interface (see cn.bmob.v3.BmobQuery). */
package cn.bmob.v3.listener;

public interface GetListener {
	void onSuccess(Object object);

	void onFailure(int code, String msg);
}

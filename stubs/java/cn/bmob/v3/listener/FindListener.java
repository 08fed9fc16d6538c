/* Stand-in for the Bmob cloud SDK's listener interface (see cn.bmob.v3.BmobQuery). */
package cn.bmob.v3.listener;

import java.util.List;

public interface FindListener<T> {
	void onSuccess(List<T> list);

	void onError(int code, String msg);
}

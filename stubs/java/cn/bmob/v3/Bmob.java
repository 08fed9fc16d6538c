/*
 * Stand-in for the Bmob cloud SDK's entry point: a small working replacement that keeps the
 * cloud's records in this process (see BmobObject, BmobQuery).
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
	static String applicationId;

	public static void initialize(Context context, String applicationId) {
		Bmob.applicationId = applicationId;
	}
}

/* Stand-in for the Umeng update SDK: checks for no update. */
package com.umeng.update;

import android.content.Context;

public class c_2 {
	public static void a() {
	}

	public static void b() {
	}

	public static void a(Context context) {
	}
}

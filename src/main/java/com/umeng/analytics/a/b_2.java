/*
 * Holds three fixed string values, two references that start as null and a long that starts at 0.
 */
package com.umeng.analytics.a;

public final class b_2 {
	
	private final String a = "last_config_time";
	
	private final String b = "report_policy";
	
	private final String c = "online_config";
	
	private a_2 d = null;
	
	private c_2 e = null;
	
	private long f = 0L;

	public b_2() {
	}
}

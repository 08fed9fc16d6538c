/*
 * Declares an empty interface with no methods; b_2 uses it only as the type of one field.
 */
package com.umeng.analytics.a;

public interface c_2 {
	
}

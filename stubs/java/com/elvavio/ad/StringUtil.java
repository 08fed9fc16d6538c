/* Stand-in for the AppConnect ad SDK's string helper. */
package com.elvavio.ad;

final class StringUtil {
	static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

/* Stand-in for a Umeng analytics SDK type that b_2 holds a field of. */
package com.umeng.analytics.a;

final class a_2 {
}

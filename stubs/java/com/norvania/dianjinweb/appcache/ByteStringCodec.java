/* Stand-in for the DianJin ad-wall SDK's text form of bytes: Base64. */
package com.norvania.dianjinweb.appcache;

import android.util.Base64;

public class ByteStringCodec {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}

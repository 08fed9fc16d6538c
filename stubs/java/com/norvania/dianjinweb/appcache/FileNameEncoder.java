/* Stand-in for the DianJin ad-wall SDK's file-name form of bytes: lower-case hex. */
package com.norvania.dianjinweb.appcache;

public class FileNameEncoder {
	public static String encode(byte[] data) {
		StringBuilder name = new StringBuilder();
		for (byte b : data) {
			name.append(String.format("%02x", b));
		}
		return name.toString();
	}
}

/* Stand-in for the DianJin ad-wall SDK's crypto helpers: AES with a key made from the key bytes' MD5. */
package com.norvania.dianjinweb.appcache;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom random = new SecureRandom();

	public static String randomString(int length) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++) {
			text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		}
		return text.toString();
	}

	public static String generateKey() {
		return randomString(16);
	}

	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		if (key.length == 0) {
			throw new IllegalArgumentException("empty key");
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "AES"));
		return cipher;
	}
}

/* Stand-in for the DianJin ad-wall SDK's public-key cipher: RSA with a Base64 X.509 key, block by block. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PublicKeyCipher {
	public static byte[] encrypt(Context context, byte[] data, String publicKey) throws Exception {
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		int block = key.getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}
}

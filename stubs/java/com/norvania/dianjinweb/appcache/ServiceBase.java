/*
 * Stand-in for the DianJin ad-wall SDK's service base; as the auth service it makes sure this
 * client has the server's public key (the SDK's own key is not available: a key pair made in
 * this process stands in for it).
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class ServiceBase {
	public void authorize(Context context) throws NoSuchAlgorithmException {
		if (TextUtils.isEmpty(AppIdProvider.getAppConfig().getPublicKey(context))) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			PrefsStore.putString(context, "publickey",
					Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
		}
	}
}

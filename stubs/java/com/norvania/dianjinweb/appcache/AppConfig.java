/*
 * Stand-in for the DianJin ad-wall SDK's config, kept in its PrefsStore: the app id and secret
 * that DianJinPlatform.initialize stores, the client's secret key, and the saved session.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

public class AppConfig {
	public int getAppId(Context context) {
		return Integer.parseInt(PrefsStore.getString(context, "app_id", "0"));
	}

	public String getAppSecret(Context context) {
		return PrefsStore.getString(context, "app_secret", "");
	}

	public String getPublicKey(Context context) {
		return PrefsStore.getString(context, "publickey", "");
	}

	public synchronized String getSecretKey(Context context) {
		String key = PrefsStore.getString(context, "secret_key", null);
		if (key == null) {
			key = CryptoUtil.generateKey();
			PrefsStore.putString(context, "secret_key", key);
		}
		return key;
	}

	public ClientInfo getClientInfo(Context context) {
		return new ClientInfo(context);
	}

	public void saveSession(Context context, String publicKey, int showOffers, String webUrl,
			String webRequestParams, String sessionId) {
		if (publicKey != null) {
			PrefsStore.putString(context, "publickey", publicKey);
		}
		PrefsStore.putString(context, "show_offers", String.valueOf(showOffers));
		PrefsStore.putString(context, "web_url", webUrl);
		PrefsStore.putString(context, "web_request_params", webRequestParams);
		PrefsStore.putString(context, "sessionid", sessionId);
	}

	public void clearAuthorization(Context context) {
		PrefsStore.putString(context, "publickey", "");
		PrefsStore.putString(context, "sessionid", "");
	}
}

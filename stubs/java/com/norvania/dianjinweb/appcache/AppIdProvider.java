/* Stand-in for the DianJin ad-wall SDK's provider of the app's id, config, session and auth. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

public class AppIdProvider {
	private static final AppIdProvider instance = new AppIdProvider();
	private static final AppConfig config = new AppConfig();
	private static final SessionManager sessionManager = new SessionManager();
	private static final ServiceBase authService = new ServiceBase();

	public static AppIdProvider getInstance() {
		return instance;
	}

	public static AppConfig getAppConfig() {
		return config;
	}

	public static SessionManager getSessionManager() {
		return sessionManager;
	}

	public static ServiceBase getAuthService() {
		return authService;
	}

	public int getAppId(Context context) {
		return config.getAppId(context);
	}
}

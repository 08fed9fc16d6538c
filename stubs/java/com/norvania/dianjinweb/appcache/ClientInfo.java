/* Stand-in for the DianJin ad-wall SDK's client description, sent with each request. */
package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.os.Build;

public class ClientInfo {
	@JsonField(name = "app_id")
	public int appId;
	@JsonField(name = "imei")
	public String imei;
	@JsonField(name = "package")
	public String packageName;
	@JsonField(name = "model")
	public String model = Build.MODEL;
	@JsonField(name = "os_version")
	public int osVersion = Build.VERSION.SDK_INT;

	ClientInfo(Context context) {
		appId = AppIdProvider.getInstance().getAppId(context);
		imei = DeviceInfo.getDeviceId(context);
		packageName = context.getPackageName();
	}
}

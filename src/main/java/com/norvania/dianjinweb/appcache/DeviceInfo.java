package com.norvania.dianjinweb.appcache;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Utils for retrieving device information.
 *
 */
public class DeviceInfo {

	/**
	 * Gets deviceID as imei.
	 *
	 * @param context
	 * @return the lower-cased device id, or a fixed placeholder if unavailable.
	 */
	public static String getDeviceId(Context context) {
		// Any exception or an empty id falls through to the fixed fallback, so this never returns
		// null.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		try {
			deviceId = tm.getDeviceId();
			if (!TextUtils.isEmpty(deviceId)) {
				deviceId = deviceId.toLowerCase();
				return deviceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fixed value when no device id could be read
		return "000000000000000";
	}

	/**
	 * Get mac address of wifi devices.
	 *
	 * @param ctx
	 * @return valid mac address.
	 */
	public static String getMacAddress(Context ctx) {
    	// The retry path runs only when Wi-Fi is off. It switches Wi-Fi on, polls once a second up
    	// to five times (about 5 s blocking the calling thread), and switches it off again whether
    	// or not an address was read. If Wi-Fi was already on, the empty string is returned.
    	String macAddress = readWifiMacAddress(ctx);
    	//if failed then turn wifi on/off to read mac address
    	if (TextUtils.isEmpty(macAddress)) {
    		WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
    		if (!wifiMgr.isWifiEnabled()) {
    			wifiMgr.setWifiEnabled(true);
	    		for (int i = 0; i < 5; i++) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	    			macAddress = readWifiMacAddress(ctx);
	    			if (!TextUtils.isEmpty(macAddress)) {
	    				wifiMgr.setWifiEnabled(false);
	    				return macAddress; 
	    			}
	    		}
	    		wifiMgr.setWifiEnabled(false);
    		}
    	}
    	return macAddress;
    }
    
    /**
     * Get mac address from wifi manager.
     *
     * @param ctx
     * @return the mac address without colons, or an empty string.
     */
    private static String readWifiMacAddress(Context ctx) {
    	// Strips colons, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". Returns "" rather than
    	// null when no address is reported.
    	WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo info = wifiMgr.getConnectionInfo();
    	String macAddress = info.getMacAddress();
    	if (TextUtils.isEmpty(macAddress)) {
    		return "";
    	}
    	macAddress = macAddress.replaceAll(":", "");
    	return macAddress;
    }

}

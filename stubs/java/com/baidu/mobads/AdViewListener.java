/* Stand-in for the Baidu banner ad SDK's listener interface. */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdClick(JSONObject json);

	void onAdFailed(String reason);

	void onAdReady(AdView view);

	void onAdShow(JSONObject json);

	void onAdSwitch();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onVideoError();

	void onVideoFinish();

	void onVideoStart();
}

/* Stand-in for the AppConnect ad SDK's listener, told when the ad info has loaded. */
package com.elvavio.ad;

public abstract class AppListener {
	protected abstract void onAdLoaded();
}

/*
 * Background loop that cycles a banner through AppConnect.adList while the banner's running flag
 * stays set. It first completes any pending ad info setup, and it advances only while the activity
 * window has focus.
 */
package com.elvavio.ad;

import android.app.Activity;

final class AdRotationThread extends Thread {
    final AdBanner owner;

    AdRotationThread(AdBanner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (owner.running) {
                if (AppConnect.adInfoPending) {
                    AppConnect.getInstance(owner.context).initAdInfo();
                }
                if (AppConnect.adList != null && !AppConnect.adList.isEmpty()
                        && ((Activity) owner.context).hasWindowFocus()) {
                    // The index wraps to 0 once it reaches adCount, and only then is adCount
                    // refreshed from the list size; e.g. with adCount 3 the indexes shown run 1,
                    // 2, 0, 1.
                    owner.currentIndex++;
                    if (owner.currentIndex >= AdBanner.adCount) {
                        owner.currentIndex = 0;
                        AdBanner.adCount = AppConnect.adList.size();
                    }
                    owner.showAd(owner.currentIndex);
                }

                // While no ad count is known the loop polls every second; otherwise it waits the
                // banner's interval.
                if (AdBanner.adCount == 0) {
                    sleep(1 * 1000);
                } else {
                    sleep(AdBanner.intervalSeconds * 1000);
                }

                //如果Activity已关闭，中止该线程
                if (((Activity) owner.context).isFinishing()) {
                    owner.running = false;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

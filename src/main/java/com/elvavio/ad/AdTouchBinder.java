/*
 * Runnable that attaches the title-colour touch listener to the banner's ad view when it runs.
 */
package com.elvavio.ad;

final class AdTouchBinder implements Runnable {

    final AdBanner owner;

    AdTouchBinder(AdBanner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adView.setOnTouchListener(new AdTouchColorListener(this));
    }
}

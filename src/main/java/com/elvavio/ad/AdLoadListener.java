/*
 * Reloads the owning page's pageUrl in its WebView when AppConnect signals that an ad has loaded,
 * reaching the page through the AdDownloadListener that created it.
 */
package com.elvavio.ad;

final class AdLoadListener extends AppListener {
    final AdDownloadListener owner;

    AdLoadListener(AdDownloadListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onAdLoaded() {
        // reload the page only while its dialog is still shown
        if (owner.dialog != null) {
            if (owner.dialog.isShowing()) {
                // Skipped when the WebView is gone or no page URL is set.
                if (owner.owner.webView != null && !StringUtil.isEmpty(owner.owner.pageUrl)) {
                    owner.owner.webView.loadUrl(owner.owner.pageUrl);
                }
            }
        }
    }

}

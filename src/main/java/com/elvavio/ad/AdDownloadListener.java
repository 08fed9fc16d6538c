/*
 * Starts an app download for the owning ad page when its WebView asks to download, taking the URL,
 * name and extra from the page's fields rather than from the callback arguments. With no download
 * URL it shows the "wrong_url" text and finishes the hosting activity, which needs the context to
 * be an Activity.
 */
package com.elvavio.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

final class AdDownloadListener implements DownloadListener {
    final AdWebPage owner;
    final Context context;
    final Dialog dialog;

    AdDownloadListener(AdWebPage owner, Context context, Dialog dialog) {
        super();
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        if (StringUtil.isEmpty(owner.downloadUrl)) {
            Toast.makeText(context, AdWebPage.texts.get("wrong_url"),
                    Toast.LENGTH_LONG).show();
            ((Activity) context).finish();
            return;
        }
        // A non-empty extra selects the four-argument downloader; otherwise the extra is left out.
        if (!StringUtil.isEmpty(owner.downloadExtra)) {
            owner.downloader = new AppDownloader(context, owner.downloadUrl, owner.downloadName, owner.downloadExtra);
        } else {
            owner.downloader = new AppDownloader(context, owner.downloadUrl, owner.downloadName);
        }

        // With a dialog present, a listener is registered so the page reloads when AppConnect
        // reports a loaded ad; an exception while registering is swallowed so the download still
        // starts.
        if (dialog != null) {
            try {
                AppConnect.getInstance(context)
                        .setAppListener(new AdLoadListener(this));
            } catch (Exception e) {
            }
        }
        owner.startDownload(context, owner.downloader, owner.downloadUrl, owner.downloadName, owner.downloadExtra);
        // Clearing the extra means a later request uses the shorter constructor unless the page
        // sets it again.
        owner.downloadExtra = "";
    }
}

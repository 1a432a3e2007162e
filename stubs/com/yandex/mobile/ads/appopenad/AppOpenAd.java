/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: there is no ad server. */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A blank app open ad. */
public class AppOpenAd {
    private AppOpenAdEventListener listener;

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports the ad shown and, as there is nothing to look at, dismissed on the next turn of the main loop. */
    public void show(Activity activity) {
        AppOpenAdEventListener shown = listener;
        shown.onAdShown();
        new Handler(Looper.getMainLooper()).post(shown::onAdDismissed);
    }
}

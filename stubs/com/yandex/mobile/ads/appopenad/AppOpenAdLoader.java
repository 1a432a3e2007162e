/* Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: there is no ad server. */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/** Loads a blank ad while the device reports a connected network. */
public class AppOpenAdLoader {
    private final Context context;
    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        AppOpenAdLoadListener answer = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (network != null && network.isConnected()) {
                answer.onAdLoaded(new AppOpenAd());
            } else {
                answer.onAdFailedToLoad(new AdRequestError());
            }
        });
    }
}

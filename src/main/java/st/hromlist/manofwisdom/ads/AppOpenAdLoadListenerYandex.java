/*
 * Receives the Yandex app open ad load result and stores a loaded ad in the Yandex manager, where
 * its showAdIfAvailable finds it. Success and failure both clear the shared isLoadingAd flag, so
 * the next load is not blocked.
 */
package st.hromlist.manofwisdom.ads;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.common.AdRequestError;

class AppOpenAdLoadListenerYandex implements AppOpenAdLoadListener {

    final AppOpenApplication.AppOpenAdManagerYandex manager;
    AppOpenAdLoadListenerYandex(final AppOpenApplication.AppOpenAdManagerYandex manager) {
        this.manager = manager;
    }
    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        AppOpenApplication.isLoadingAd = false;
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // A failure leaves any earlier ad in the manager untouched.
        AppOpenApplication.isLoadingAd = false;
    }
}

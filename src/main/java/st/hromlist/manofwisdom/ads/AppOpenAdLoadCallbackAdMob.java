/*
 * Receives the result of an AdMob app open ad load and hands a loaded ad to the AdMob manager. A
 * failure other than a frequency cap moves the app to Yandex, but only while Platform.appOpen is 0
 * and an activity is known. Both outcomes clear the shared isLoadingAd flag, so a later load can
 * start.
 */
package st.hromlist.manofwisdom.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

class AppOpenAdLoadCallbackAdMob extends AppOpenAd.AppOpenAdLoadCallback {

    final AppOpenApplication.AppOpenAdManagerAdMob manager;
    final Context context;
    AppOpenAdLoadCallbackAdMob(final AppOpenApplication.AppOpenAdManagerAdMob manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        manager.appOpenAd = ad;
        // Epoch milliseconds; the manager's four-hour freshness check subtracts this from the
        // current time.
        manager.loadTime = (new Date()).getTime();
        AppOpenApplication.isLoadingAd = false;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppOpenApplication.isLoadingAd = false;
        // A frequency-cap failure, matched by substring of the error message, keeps AdMob selected
        // and changes nothing else.
        boolean frequencyCapReached = loadAdError.getMessage().contains("Frequency cap reached");
        if (!frequencyCapReached) {
            if (Platform.appOpen == 0) {
                if (manager.getAppOpenApplication().currentActivity != null) {
                    // The Yandex load runs only in the init callback, and currentActivity is read
                    // when that callback runs, not at this point.
                    Yandex.init(context, () -> {
                        if (AppOpenApplication.appOpenAdManagerYandex != null) {
                            AppOpenApplication.appOpenAdManagerYandex.loadAd(manager.getAppOpenApplication().currentActivity);
                        }
                    });
                    // The application routes showAdIfAvailable to the Yandex manager when
                    // Platform.appOpen is 2.
                    Platform.setPlatformAppOpen(2);
                    // With this reference null, the application's AdMob branch skips every later
                    // show and load.
                    AppOpenApplication.appOpenAdManagerAdMob = null;
                }
            }
        }
    }
}

/*
 * Tries to show an app open ad whenever the whole app returns to the foreground, using the Yandex
 * manager when Platform.appOpen is 2 and the AdMob manager otherwise. Activity start callbacks
 * record the current activity, and the process-level onStart shows an ad in it. If no ad is ready
 * and isLoadAds is true, the manager starts a load instead, so the loaded ad appears on a later
 * return. The static flags isShowingAd and isLoadingAd are shared by both managers and both load
 * callbacks, so neither starts a load or a display while the other has one marked as running.
 * While an ad is on screen, the banner inside the activity's include_ad container is paused and
 * hidden, and it is restored when the ad is dismissed.
 */
package st.hromlist.manofwisdom.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Date;

import st.hromlist.manofwisdom.R;
import st.hromlist.manofwisdom.myclass.CommonMethods;
import st.hromlist.manofwisdom.myclass.SettingsApp;

public class AppOpenApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Static so the load callbacks can reach it; the AdMob load callback sets it to null when it
     * switches the app to Yandex.
     */
    @Nullable
    public static AppOpenAdManagerAdMob appOpenAdManagerAdMob = null;
    @Nullable
    public static AppOpenAdManagerYandex appOpenAdManagerYandex = null;
    /**
     * Null until an activity has started; the Yandex load callback and the preferences write in
     * onAdShown read it.
     */
    Activity currentActivity;
    public static boolean isShowingAd = false;
    /**
     * Defaults to false; set true by either manager's loadAd and cleared by either load callback.
     */
    public static boolean isLoadingAd;
    /**
     * While false, neither manager ever starts a load, so only ads that are already loaded can be
     * shown.
     */
    public static boolean isLoadAds = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Activity callbacks keep currentActivity current, while the process observer's onStart
        // fires when the app as a whole becomes visible, not on each move between activities.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created once per process; as inner classes they keep a reference to this application,
        // which the load callbacks use through getAppOpenApplication.
        appOpenAdManagerAdMob = new AppOpenAdManagerAdMob();
        appOpenAdManagerYandex = new AppOpenAdManagerYandex();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        if (currentActivity != null) {
            showAdIfAvailable(currentActivity);
        }
    }

    private void showAdIfAvailable(Activity activity) {
        // The value 2 selects Yandex; any other value, including 0, goes to AdMob.
        if (Platform.appOpen == 2) {
            if (appOpenAdManagerYandex != null) {
                appOpenAdManagerYandex.showAdIfAvailable(activity);
            }
        } else {
            if (appOpenAdManagerAdMob != null) {
                // The completion listener is empty, so nothing waits for the ad to finish.
                appOpenAdManagerAdMob.showAdIfAvailable(activity, () -> {
                });
            }
        }
    }

    /**
     * Callback interface indicating that the user is dismissed the ad.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Inner class that manages AdMob app open ads. */
    public class AppOpenAdManagerAdMob {

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        long loadTime = 0L;
        /**
         * Set when the ad is shown and cleared on dismissal, so the banner hidden for one ad is
         * the one restored.
         */
        private VisibilityBanner visibilityBanner;
        /**
         * Null means no ad; the load callback stores it, and dismissal or a failed show clears it.
         */
        com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;

        public void loadAd(Context context) {
            // The flag is shared with the Yandex manager, so a Yandex load still pending also
            // blocks an AdMob load.
            if (isLoadingAd) {
                return;
            }
            isLoadingAd = true;
            // The unit id comes from a string resource; the result arrives later in
            // AppOpenAdLoadCallbackAdMob, which stores the ad and its load time here.
            com.google.android.gms.ads.appopen.AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id_admob),
                    new AdRequest.Builder().build(), new AppOpenAdLoadCallbackAdMob(this, context));
        }

        /**
         * Sets up the full screen callback of the ad if one isn't already showing.
         */
        public void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                return;
            }

            // An ad older than four hours also counts as unavailable; it is not cleared here but
            // is replaced when the new load succeeds.
            if (!isAdAvailable()) {
                if (isLoadAds) {
                    loadAd(activity);
                }
                return;
            }

            // The callback is attached before show so that the showed, dismissed and failed events
            // reach it.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            if (visibilityBanner != null) {
                                visibilityBanner.visible();
                                visibilityBanner = null;
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            // The banner is left alone because onAdShowedFullScreenContent, which
                            // hides it, did not run.
                            appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            // The banner is looked up in the activity the ad was shown over.
                            visibilityBanner = new VisibilityBanner(activity);
                            visibilityBanner.invisible();
                        }
                    });
            appOpenAd.show(activity);
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // Four hours is 4 × 3,600,000 = 14,400,000 ms.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /** Check if ad was loaded less than n hours ago. */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Example: an ad loaded 3 h 59 min ago gives 14,340,000 < 14,400,000, so it is still
            // usable; at exactly 4 h the strict comparison makes it stale.
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * Gives the AdMob load callback the application instance, from which it reads
         * currentActivity.
         */
        final AppOpenApplication getAppOpenApplication() {
            return AppOpenApplication.this;
        }
    }

    public class AppOpenAdManagerYandex {

        /**
         * Unlike the AdMob manager, no load time is kept, so a Yandex ad never expires here.
         */
        AppOpenAd appOpenAd;
        private VisibilityBanner visibilityBanner;

        public void loadAd(Activity activity) {
            if (isLoadingAd) {
                return;
            }
            isLoadingAd = true;
            // A new loader is built for each load, and its listener writes the result back into
            // this manager.
            AppOpenAdLoader loader = new AppOpenAdLoader(activity);
            loader.setAdLoadListener(new AppOpenAdLoadListenerYandex(this));
            loader.loadAd(new AdRequestConfiguration.Builder(activity.getString(R.string.app_open_ad_unit_id_yandex)).build());
        }

        // Sets the event listener of the ad if one isn't already showing
        public void showAdIfAvailable(@NonNull final Activity activity) {
            // Only proceed if there is not already an app open ad currently showing
            // and an ad is available.
            if (isShowingAd) {
                return;
            }

            if (!isAdAvailable()) {
                if (isLoadAds) {
                    loadAd(activity);
                }
                return;
            }

            // The listener is built fresh for each display so its callbacks use the activity
            // passed to this call.
            AppOpenAdEventListener yandexAdsListener = new AppOpenAdEventListener() {
                // Yandex ad
                @Override
                public void onAdShown() {
                    isShowingAd = true;
                    visibilityBanner = new VisibilityBanner(activity);
                    visibilityBanner.invisible();
                    if (currentActivity != null) {
                        // Records when a Yandex app open ad was shown, stored under
                        // KEY_APP_OPEN_YANDEX_TIME_SHOW in the app's preferences.
                        SharedPreferences preferences = SettingsApp.getPreferences(currentActivity);
                        preferences.edit().putLong("KEY_APP_OPEN_YANDEX_TIME_SHOW", CommonMethods.nowTime()).apply();
                    }
                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                    isShowingAd = false;
                    // Dropping the failed ad makes isAdAvailable false, so the next foreground
                    // start loads a new one when isLoadAds is set.
                    clearAppOpenAd();
                }

                @Override
                public void onAdDismissed() {
                    isShowingAd = false;
                    if (visibilityBanner != null) {
                        visibilityBanner.visible();
                        visibilityBanner = null;
                    }
                    // A Yandex ad is dropped after one display, so each later show needs a fresh
                    // load.
                    clearAppOpenAd();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                }
            };
            if (appOpenAd != null) {
                appOpenAd.setAdEventListener(yandexAdsListener);
                appOpenAd.show(activity);
            }

        }

        /**
         * The listener is detached before the reference is dropped, so the old ad no longer calls
         * back into this manager.
         */
        private void clearAppOpenAd() {
            if (appOpenAd != null) {
                appOpenAd.setAdEventListener(null);
                appOpenAd = null;
            }
        }

        /**
         * Check if ad exists .
         */
        private boolean isAdAvailable() {
            return appOpenAd != null;
        }

        final AppOpenApplication getAppOpenApplication() {
            return AppOpenApplication.this;
        }
    }

    /**
     * Hides the banner in the activity's include_ad container while an app open ad covers the
     * screen, then restores it. One instance exists per display, and invisible must run before
     * visible has anything to restore.
     */
    private class VisibilityBanner {

        private final Activity activity;
        private FrameLayout containerBanner;
        private AdView mAdView;

        public VisibilityBanner(final Activity activity) {
            this.activity = activity;
        }

        private void visible() {
            // This restores whichever view invisible hid; if the container was not found then, it
            // does nothing.
            if (mAdView != null) {
                mAdView.resume();
                mAdView.setVisibility(View.VISIBLE);
            } else if (containerBanner != null) {
                containerBanner.setVisibility(View.VISIBLE);
            }
        }

        private void invisible() {
            // The container is looked up when the ad appears; an activity without include_ad
            // leaves every field null.
            containerBanner = activity.findViewById(R.id.include_ad);
            if (containerBanner != null) {
                View view = containerBanner.getChildAt(0);
                // Only the first child is checked; any other kind of view makes the whole
                // container hide instead.
                if (view instanceof AdView) {
                    mAdView = (AdView) view;
                }
                if (mAdView != null) {
                    // The AdView is paused as well as hidden, and visible resumes it.
                    mAdView.pause();
                    mAdView.setVisibility(View.INVISIBLE);
                } else {
                    containerBanner.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is on screen, activities that start do not replace the recorded one.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    public void onActivityDestroyed(Activity activity) {
    }

}

/*
 * Checks the rules the AdMob app open manager follows once the ad from launch has loaded. A
 * "Frequency cap reached" failure must clear the loading flag without switching networks, an ad
 * four hours old must not be shown and must start a new load, and no ad may show while isShowingAd
 * is set. The banner's visibility shows whether an ad is on screen: it is hidden while an ad
 * shows.
 */
package st.hromlist.manofwisdom.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import st.hromlist.manofwisdom.MainActivity;
import st.hromlist.manofwisdom.R;

/** The rules under the app open ads, with the AdMob ad loaded at launch. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdRulesTest {
    private MainActivity activity;
    private AppOpenApplication.AppOpenAdManagerAdMob manager;
    private View banner;

    @Before
    public void launch() {
        // Statics outlive one test's application.
        AppOpenApplication.isLoadingAd = false;
        // A leftover true value from an earlier test would block or change the launch's load and
        // show.
        AppOpenApplication.isShowingAd = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so the launch's load has already finished and the manager holds its
        // ad.
        manager = AppOpenApplication.appOpenAdManagerAdMob;
        banner = ((FrameLayout) activity.findViewById(R.id.include_ad)).getChildAt(0);
    }

    @Test
    public void frequencyCapLeavesTheAppOnAdMob() {
        // Marks a load as running, so the assertion can show the callback clearing the flag.
        AppOpenApplication.isLoadingAd = true;
        new AppOpenAdLoadCallbackAdMob(manager, activity).onAdFailedToLoad(new LoadAdError("Frequency cap reached"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenApplication.isLoadingAd);
        assertEquals(0, Platform.appOpen);
        assertSame(manager, AppOpenApplication.appOpenAdManagerAdMob);
    }

    @Test
    public void adOlderThanFourHoursIsNotShownAndAnotherLoads() {
        // 4 × 3,600,000 ms is 14,400,000 ms, so with the time spent since launch the ad is at
        // least four hours old.
        manager.loadTime -= 4 * 3600000L;
        manager.showAdIfAvailable(activity, () -> { });
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AppOpenApplication.isLoadingAd);
    }

    @Test
    public void noSecondAdShowsWhileOneIsShowing() {
        // While this flag is set, showAdIfAvailable must leave the loaded ad unused and the banner
        // visible.
        AppOpenApplication.isShowingAd = true;
        manager.showAdIfAvailable(activity, () -> { });
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(manager.appOpenAd);
        AppOpenApplication.isShowingAd = false;
        manager.showAdIfAvailable(activity, () -> { });
        // The ad's show reports itself shown at once and posts its dismissal, so without idling
        // the banner is still hidden here.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }
}

/*
 * Checks that an AdMob load failing for lack of a network switches app open ads to Yandex, and
 * that the Yandex manager then loads, shows and records when it showed. The network is taken away
 * only for launch and then restored, and each return from the background either starts a load or
 * shows the ad loaded by the previous one.
 */
package st.hromlist.manofwisdom.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static st.hromlist.manofwisdom.ads.AppOpenAdMobTest.backgroundAndReturn;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import st.hromlist.manofwisdom.MainActivity;
import st.hromlist.manofwisdom.R;
import st.hromlist.manofwisdom.myclass.SettingsApp;

@RunWith(RobolectricTestRunner.class)
public class AppOpenSwitchTest {
    @Test
    public void failedAdMobLoadSwitchesToYandex() {
        // The active network is kept so it can be put back; with none reported, AdMob's load fails
        // with "Network error".
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed launch load must set Platform.appOpen to 2 and clear the AdMob manager.
        assertEquals(2, Platform.appOpen);
        assertNull(AppOpenApplication.appOpenAdManagerAdMob);
        View banner = ((FrameLayout) controller.get().findViewById(R.id.include_ad)).getChildAt(0);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The first return has no Yandex ad yet, so the banner stays visible; the idle that
        // follows lets a load finish.
        backgroundAndReturn(controller);
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The second return shows the loaded ad, hiding the banner and storing a nonzero show
        // time.
        backgroundAndReturn(controller);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertNotEquals(0, SettingsApp.getPreferences(controller.get()).getLong("KEY_APP_OPEN_YANDEX_TIME_SHOW", 0));
        // Idling runs the dismissal that the ad's show posted, which makes the banner visible
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}

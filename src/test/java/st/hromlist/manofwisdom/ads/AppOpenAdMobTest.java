package st.hromlist.manofwisdom.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import st.hromlist.manofwisdom.MainActivity;
import st.hromlist.manofwisdom.R;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdMobTest {
    /** Sends the app to the background and brings it back; the looper is left for the caller to run. */
    static void backgroundAndReturn(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
    }

    @Test
    public void adLoadedAtLaunchShowsOnReturn() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ((FrameLayout) controller.get().findViewById(R.id.include_ad)).getChildAt(0);

        backgroundAndReturn(controller);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The ad is used up: the next return loads a new one, and the one after shows it.
        backgroundAndReturn(controller);
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        backgroundAndReturn(controller);
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }
}

/*
 * Checks that the static helpers on Timestamp$$ExternalSyntheticApiModelOutline0 reach the
 * platform calls they wrap: one sets a view's keyboard navigation cluster flag, two set a view's
 * ambient and spot shadow colours, and one builds a video performance point from a size and frame
 * rate.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {
    @Test
    public void outlinedCallsReachTheViews() {
        // Material views check for a MaterialComponents or AppCompat theme when they are built, so
        // the views are made from a themed context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents);
        AppBarLayout appBar = new AppBarLayout(context);
        // m taking a view and a boolean must leave the app bar marked as a keyboard navigation
        // cluster.
        Timestamp$$ExternalSyntheticApiModelOutline0.m(appBar, true);
        assertTrue(appBar.isKeyboardNavigationCluster());

        BottomAppBar bottomBar = new BottomAppBar(context);
        // m with a colour must set the ambient shadow colour and m$1 the spot shadow colour,
        // checked just below.
        Timestamp$$ExternalSyntheticApiModelOutline0.m(bottomBar, Color.RED);
        Timestamp$$ExternalSyntheticApiModelOutline0.m$1(bottomBar, Color.BLUE);
        assertEquals(Color.RED, bottomBar.getOutlineAmbientShadowColor());
        assertEquals(Color.BLUE, bottomBar.getOutlineSpotShadowColor());

        // Width 1920, height 1080 and 30 frames per second must give a point equal to the FHD_30
        // constant.
        assertEquals(MediaCodecInfo.VideoCapabilities.PerformancePoint.FHD_30,
                Timestamp$$ExternalSyntheticApiModelOutline0.m(1920, 1080, 30));
    }
}

/*
 * Wraps individual Android platform and Material component calls in static methods, so callers
 * reach each API through one small call site. Each non-empty method hands its arguments unchanged
 * to a single view method or constructor and returns that result. The methods share no state and
 * need no call order. The file-level suppression silences the INVISIBLE_REFERENCE and
 * EXPOSED_PARAMETER_TYPE diagnostics for these wrappers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout

/** Outlined calls to platform APIs that are only available on newer API levels. */
object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    /**
     * JvmStatic lets Java call each wrapper as a static method on the object rather than through
     * its instance.
     */
    @JvmStatic
    fun m(): ResourcesLoader {
        // A new loader is built on every call, and nothing is cached.
        return ResourcesLoader()
    }

    @JvmStatic
    fun m(layout: AppBarLayout): Drawable? {
        // The result is nullable because the layout may have no foreground drawable.
        return layout.getForeground()
    }

    @JvmStatic
    fun m(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    fun m(layout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        // Returns null while the view is not attached to a window.
        return layout.getRootWindowInsets()
    }

    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId()
    }

    @JvmStatic
    fun m_2() {}

    @JvmStatic
    fun m(layout: AppBarLayout, isCluster: Boolean) {
        layout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun m(bar: BottomAppBar, color: Int) {
        bar.setOutlineAmbientShadowColor(color)
    }

    @JvmStatic
    fun m(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }

    @JvmStatic
    fun m(bar: SearchBar, offsetLeft: Float, offsetTop: Float, offsetRight: Float, offsetBottom: Float) {
        bar.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }

    @JvmStatic
    fun m(bar: SearchBar, callback: Runnable) {
        bar.setHandwritingDelegatorCallback(callback)
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillStructure(structure, flags)
    }

    @JvmStatic
    fun `m$1`() {}

    /**
     * This overload has the same parameter types as the ambient-shadow wrapper above, so it needs
     * a distinct name.
     */
    @JvmStatic
    fun `m$1`(bar: BottomAppBar, color: Int) {
        bar.setOutlineSpotShadowColor(color)
    }

    /**
     * Same signature as the plain autofill-structure wrapper, hence the separate name.
     */
    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags)
    }
}

package app.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

/*
* Static wrappers around platform calls on windows, insets, audio attributes and views.
*/
public abstract class CompatHelper {

    /** Enables navigation bar contrast enforcement. */
    public static void enableNavBarContrast(Window w) {
        // Each call sets the flag outright, so the last of enableNavBarContrast and
        // disableNavBarContrast wins.
        w.setNavigationBarContrastEnforced(true);
    }

    /** Creates an empty WindowInsets.Builder. */
    public static WindowInsets.Builder createInsetsBuilder() {
        // Returns a fresh builder on every call; callers own it and nothing here caches insets.
        return new WindowInsets.Builder();    
    }

    /** Creates a WindowInsets.Builder initialised from the given insets. */
    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets base) {
        // The builder starts from the values of base, so only the insets set afterwards differ
        // from it.
        return new WindowInsets.Builder(base);
    }

    /** Allows the audio to be captured by all apps. */
    public static void allowSystemCapture(AudioAttributes.Builder audio) {
        // ALLOW_CAPTURE_BY_ALL lets any app record this audio, not just the system.
        audio.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    /** Disables navigation bar contrast enforcement. */
    public static void disableNavBarContrast(Window w) {
        w.setNavigationBarContrastEnforced(false);
    }

    /** Sets the system window insets on the builder. */
    public static void setSystemInsets(WindowInsets.Builder b, Insets in) {
        b.setSystemWindowInsets(in);
    }

    /** Saves the coordinator layout's styleable attribute data. */
    public static void saveStyleableAttrs(CoordinatorLayout L, Context c, int[] r1, AttributeSet a, TypedArray t) {
        // default style attribute resource id
        L.saveAttributeDataForStyleable(c, r1, a, t, 2130968918, 0);
    }

    /** Saves the pager's styleable attribute data. */
    public static void saveStyleableAttrsPager(ViewPager2 P, Context c, int[] r1, AttributeSet a, TypedArray t) {
        // Zero for both the default style attribute and default style resource means no default
        // style is recorded.
        P.saveAttributeDataForStyleable(c, r1, a, t, 0, 0);
    }

    /** Disables status bar contrast enforcement. */
    public static void disableStatusBarContrast(Window w) {
        w.setStatusBarContrastEnforced(false);
    }

    /** Sets the stable insets on the builder. */
    public static void setStableInsets(WindowInsets.Builder b, Insets in) {
        b.setStableInsets(in);
    }
}

/*
 * Exposes one shared InterpolatorFactory, created with argument 1 at class load. The static block
 * also constructs several platform and Interpolator2 instances but keeps no reference to any of
 * them.
 */
package app.ui.style;

import app.animation.Interpolator2;
import app.common.InterpolatorFactory;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {

    public static final InterpolatorFactory defaultInterpolator;

    static {
        new LinearInterpolator();
        new Interpolator2(1);
        new Interpolator2(0);
        new Interpolator2(2);
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        defaultInterpolator = new InterpolatorFactory(1);
    }
}

/*
 * Wraps one of three AndroidX material interpolators, chosen once by a kind number, behind the
 * platform Interpolator interface.
 */
package app.animation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * The material lookup-table interpolators under one class: kind 0 fast-out-linear-in,
 * kind 1 fast-out-slow-in, kind 2 linear-out-slow-in.
 */
public final class Interpolator2 implements Interpolator {

    private final Interpolator curve;

    public Interpolator2(int kind) {
        // Any kind other than 0 or 1, negatives included, falls to linear-out-slow-in; for
        // example, kind 5 gives the same curve as kind 2.
        switch (kind) {
            case 0:
                curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                curve = new FastOutSlowInInterpolator();
                break;
            default:
                curve = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        // Each input goes unchanged to the curve picked in the constructor, and since the field is
        // final the curve never changes for this object.
        return curve.getInterpolation(input);
    }
}

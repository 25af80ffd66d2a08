/*
 * Computes one frame of a spinning arc for PrinoLiaFragment from the animation's interpolated time
 * f. Start values are read from ringState, and results go to the fragment's currentRing and
 * spinRotation, each followed by invalidateSelf. SpinnerAnimationListener copies the new starting
 * values into ringState at each repeat. While the fragment is finishing, a separate branch closes
 * the arc and rotates it to the next whole step.
 */
package ui.loading;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.media3.common.h_2;

public final class SpinnerAnimation extends Animation {
    public final PrinoLiaFragment ring;
    public final AppContextHolder ringState;

    public SpinnerAnimation(PrinoLiaFragment prinoLiaFragment, AppContextHolder appContextHolder) {
        this.ring = prinoLiaFragment;
        this.ringState = appContextHolder;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        PrinoLiaFragment prinoLiaFragment = ring;
        AppContextHolder drawableRing = prinoLiaFragment.currentRing;
        AppContextHolder appContextHolder = ringState;
        if (prinoLiaFragment.finishing) {
            PrinoLiaFragment.updateRingColor(f, appContextHolder);
            // floor is the next whole step above startingRotation / 0.8. For example,
            // startingRotation 0.5 gives floor(0.625) + 1 = 1.
            float floor = (float) (Math.floor(appContextHolder.startingRotation / 0.8f) + 1.0d);
            // radians is strokeWidth divided by centerRadius times the constant, passed through
            // Math.toRadians, and it is subtracted from the arc's travel.
            float radians = (float) Math.toRadians(appContextHolder.strokeWidth / (appContextHolder.centerRadius * 6.283185307179586d));
            float startingStart = appContextHolder.startingStartTrim;
            float startingEnd = appContextHolder.startingEndTrim;
            // startTrim moves linearly from startingStart at f = 0 to startingEnd minus radians at
            // f = 1, while endTrim stays fixed.
            drawableRing.startTrim = ((startingEnd - radians) - startingStart) * f + startingStart;
            drawableRing.endTrim = startingEnd;
            prinoLiaFragment.invalidateSelf();
            float startingRotation = appContextHolder.startingRotation;
            drawableRing.rotation = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(floor, startingRotation, f, startingRotation);
            prinoLiaFragment.invalidateSelf();
            return;
        }
        float radians2 = (float) Math.toRadians(appContextHolder.strokeWidth / (appContextHolder.centerRadius * 6.283185307179586d));
        float startingEnd = appContextHolder.startingEndTrim;
        float startingStart = appContextHolder.startingStartTrim;
        float startingRotation = appContextHolder.startingRotation;
        PrinoLiaFragment.updateRingColor(f, appContextHolder);
        // The first half moves the start of the arc, the second half its end.
        if (f <= 0.5f) {
            // For example, f 0.25 gives firstHalf 0.5, so startTrim becomes startingStart +
            // interpolation(0.5) × (0.8 − radians2).
            float firstHalf = f / 0.5f;
            appContextHolder.startTrim = (PrinoLiaFragment.interpolator.getInterpolation(firstHalf) * (0.8f - radians2)) + startingStart;
        }
        if (f > 0.5f) {
            float secondHalf = (f - 0.5f) / 0.5f;
            appContextHolder.endTrim = (PrinoLiaFragment.interpolator.getInterpolation(secondHalf) * (0.8f - radians2)) + startingEnd;
        }
        // Rotation grows by 0.25 over a full cycle, so f 0.5 adds 0.125 to startingRotation.
        drawableRing.rotation = (0.25f * f) + startingRotation;
        prinoLiaFragment.invalidateSelf();
        prinoLiaFragment.spinRotation = h_2.e(prinoLiaFragment.rotationCount, 5.0f, 1080.0f, f * 216.0f);
        prinoLiaFragment.invalidateSelf();
    }
}

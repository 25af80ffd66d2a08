/*
 * Animates a zoom from startScale to endScale around a fixed focus point on one of three
 * photo-view targets, chosen by kind. Each run turns the time since construction into a progress
 * fraction capped at 1 and passes it through the target's interpolator. From that it derives the
 * scale for the moment and applies it as a ratio to the target's current scale. It reposts itself
 * on the next animation frame until the interpolated value reaches 1.
 */
package app.photo.animation;

import android.view.View;

import com.luck.picture.lib.photoview.f_2;
import com.tencent.qcloud.tim.uikit.component.photoview.h_2;

public final class ZoomAnimationRunnable implements Runnable {
    public final int kind;

    public final float endScale;
    public final View.OnTouchListener target;
    public final float focusX;
    public final float focusY;
    /**
     * Taken at construction, so any delay before the first run already counts as progress.
     */
    public final long startTime;
    public final float startScale;

    public ZoomAnimationRunnable(AppContextHolder appContext, float startScale, float endScale, float focusX, float focusY) {
        this.kind = 0;
        this.target = appContext;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    public ZoomAnimationRunnable(f_2 appContext, float startScale, float endScale, float focusX, float focusY) {
        this.kind = 1;
        this.target = appContext;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    public ZoomAnimationRunnable(h_2 appContext, float startScale, float endScale, float focusX, float focusY) {
        this.kind = 2;
        this.target = appContext;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppContextHolder appContextHolder = (AppContextHolder) this.target;
                View view = appContextHolder.getImageView();
                // Without an image view the animation ends at once, with no repost.
                if (view != null) {
                    // Progress is elapsed time over the target's zoom duration, capped at 1: 100
                    // ms of a 200 ms duration gives 0.5, and 300 ms gives 1.
                    float currentTimeMillis = ((float) (System.currentTimeMillis() - this.startTime)) * 1.0f;
                    float duration = appContextHolder.zoomDuration;
                    float min = Math.min(1.0f, currentTimeMillis / duration);
                    float interpolation = appContextHolder.interpolator.getInterpolation(min);
                    float scale = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.endScale, this.startScale, interpolation, this.startScale);
                    // Applied as a factor of the current scale: a wanted 2.5 on a current 2.0
                    // passes 1.25, so each frame lands on the wanted value instead of compounding.
                    appContextHolder.onScale(scale / appContextHolder.getScale(), this.focusX, this.focusY);
                    // Reposting stops on the first frame whose interpolated value is not below 1.
                    if (interpolation < 1.0f) {
                        view.postOnAnimation(this);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                long currentTimeMillis2 = System.currentTimeMillis();
                float elapsed2 = (float) (currentTimeMillis2 - this.startTime);
                f_2 pictureAttacher = (f_2) this.target;
                // Same steps for the f_2 target, with no view check; the result goes to Y.a along
                // with two extra zero arguments.
                float min2 = Math.min(1.0f, elapsed2 / pictureAttacher.b);
                float interpolation2 = pictureAttacher.a.getInterpolation(min2);
                float scale2 = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.endScale, this.startScale, interpolation2, this.startScale);
                pictureAttacher.Y.a((scale2 / pictureAttacher.e()), this.focusX, this.focusY, 0.0f, 0.0f);
                if (interpolation2 < 1.0f) {
                    pictureAttacher.h.postOnAnimation(this);
                    return;
                }
                return;
            default:
                long currentTimeMillis3 = System.currentTimeMillis();
                float elapsed3 = (float) (currentTimeMillis3 - this.startTime);
                h_2 chatAttacher = (h_2) this.target;
                // The same again for the h_2 target, whose result goes to X.b.
                float min3 = Math.min(1.0f, elapsed3 / chatAttacher.g);
                float interpolation3 = chatAttacher.f.getInterpolation(min3);
                float scale3 = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.endScale, this.startScale, interpolation3, this.startScale);
                com.tencent.qcloud.tim.uikit.component.photoview.e_2 scaleHandler = chatAttacher.X;
                scaleHandler.b((scale3 / chatAttacher.e()), this.focusX, this.focusY);
                if (interpolation3 < 1.0f) {
                    chatAttacher.m.postOnAnimation(this);
                    return;
                }
                return;
        }
    }
}

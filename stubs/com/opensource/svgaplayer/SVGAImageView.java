// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// an ImageView that plays the drawable it holds by running a frame animator and reports the end to
// its callback. The drawable's own rendering is the app's.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final int FRAMES = 60;
    private static final long DURATION_MS = 2000L;

    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private ValueAnimator animator;
    private int currentFrame;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    /** How many times the animation plays; 0 (endless in the library) plays it once here. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    /** Starts playing the held drawable from the first frame (startAnimation). */
    public void e() {
        stopAnimation(false);
        ValueAnimator frames = ValueAnimator.ofInt(0, FRAMES - 1);
        frames.setDuration(DURATION_MS);
        frames.setRepeatCount(loops > 1 ? loops - 1 : 0);
        frames.addUpdateListener(animation -> c(this, animation));
        frames.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                animator = null;
                if (clearsAfterStop) {
                    d();
                }
                if (callback != null) {
                    callback.i();
                }
            }
        });
        animator = frames;
        frames.start();
    }

    /** Moves the view to the animator's current frame (the frame update listener). */
    public static void c(SVGAImageView view, ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        view.currentFrame = value instanceof Integer ? (Integer) value : 0;
        view.invalidate();
    }

    public void stopAnimation(boolean clear) {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
            running.removeAllListeners();
            running.removeAllUpdateListeners();
        }
        if (clear) {
            d();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Clears what the view shows (clear). */
    public void d() {
        currentFrame = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}

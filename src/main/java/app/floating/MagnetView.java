/*
 * Base FrameLayout for a floating view that the user drags and that snaps to the left or right
 * screen edge on release. On touch-down it records start positions and cancels any running snap.
 * On move it follows the finger within maxX, minY and maxY. On release it picks the nearer edge,
 * animates there through the MagnetAnimator and reports a quick tap to the listener. Subclasses
 * must set animator before any touch or configuration change reaches this class.
 */
package app.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.telvilia.widget.widget.floatingview.MagnetViewListener;
import app.utils2.ScreenUtils;

public abstract class MagnetView extends FrameLayout {

    public MagnetViewListener listener;

    /**
     * Time of the last touch-down in milliseconds; the release compares against it to tell a tap
     * from a drag.
     */
    public long downTime;

    /**
     * The view position at touch-down, which becomes the base for drag offsets.
     */
    public float viewStartX;

    public float viewStartY;
    /**
     * The edge the view last snapped to, reused when the configuration changes.
     */
    public boolean isLeft;
    public MagnetAnimator animator;
    /**
     * maxX is the screen width minus the view width, the largest left-edge X; maxY is the full
     * screen height.
     */
    public int maxX;
    public int maxY;
    public int minY;
    public float touchDownRawX;
    public float touchDownRawY;

    public MagnetView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void animateToEdge(boolean toLeft) {
        // Both edges keep a 13 px margin, so the right target is maxX - 13.
        float targetX = toLeft ? 13.0f : this.maxX - 13;
        MagnetAnimator magnetAnimator = this.animator;
        float y = getY();
        magnetAnimator.targetX = targetX;
        // Y stays as it is, so the snap moves the view only horizontally.
        magnetAnimator.targetY = y;
        // Resetting startTime restarts the animator's 400 ms window from now.
        magnetAnimator.startTime = System.currentTimeMillis();
        magnetAnimator.handler.post(magnetAnimator);
    }

    public final void updateBounds() {
        // getWidth() is 0 before layout, which makes maxX equal to the whole screen width until
        // the view is measured.
        this.maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
        this.maxY = ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateBounds();
        // A rotation changes the screen width, so the bounds are recomputed and the view re-snaps
        // to the edge it was on.
        animateToEdge(this.isLeft);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; any other action returns
        // true without moving the view.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Example: view start X is 100 and the finger moves from raw X 300 to 350, so
                    // x is 150.
                    float x = (motionEvent.getRawX() + this.viewStartX) - this.touchDownRawX;
                    if (x < 0.0f) {
                        // A negative x is set to the 13 px margin, while values from 0 to 13 pass
                        // through as they are.
                        x = 13.0f;
                    }
                    float rightLimit = this.maxX - 13;
                    setX(x > rightLimit ? rightLimit : x);
                    float y = (motionEvent.getRawY() + this.viewStartY) - this.touchDownRawY;
                    float topLimit = this.minY;
                    if (y < topLimit) {
                        y = topLimit;
                    }
                    // The bottom limit is maxY minus the view height, which keeps the whole view
                    // on screen.
                    setY(y > this.maxY - getHeight() ? this.maxY - getHeight() : y);
                    return true;
                }
            } else {
                // Example: maxX 980 gives a threshold of 490 by integer division, so a release at
                // x 400 snaps left.
                boolean toLeft = getX() < this.maxX / 2;
                this.isLeft = toLeft;
                animateToEdge(toLeft);
                // a short press counts as a click
                if (System.currentTimeMillis() - this.downTime < 150) {
                    MagnetViewListener magnetViewListener = this.listener;
                    if (magnetViewListener != null) {
                        magnetViewListener.onClick();
                    }
                }
            }
            return true;
        }
        this.viewStartX = getX();
        this.viewStartY = getY();
        this.touchDownRawX = motionEvent.getRawX();
        this.touchDownRawY = motionEvent.getRawY();
        this.downTime = System.currentTimeMillis();
        // The bounds are refreshed here because by touch time the view has been laid out and
        // getWidth() is real.
        updateBounds();
        MagnetAnimator magnetAnimator = this.animator;
        // Cancels a snap in progress so the animator does not fight the drag.
        magnetAnimator.handler.removeCallbacks(magnetAnimator);
        return true;
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }
}

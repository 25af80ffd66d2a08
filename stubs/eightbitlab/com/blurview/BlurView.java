// Stand-in for Dimezis BlurView (eightbitlab.com.blurview), which is not served here:
// a FrameLayout that draws through its BlurController; until one is set it draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    /** The controller; a no-op one until the app sets its own. */
    public BlurController a = new NoOpController();
    /** The overlay colour drawn over the blur. */
    public int b;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        if (a.h(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a.c();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        a.a(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a.a(false);
    }

    static final class NoOpController implements BlurController {
        @Override
        public BlurViewFacade a(boolean enabled) {
            return this;
        }

        @Override
        public BlurViewFacade i(boolean enabled) {
            return this;
        }

        @Override
        public void c() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean h(Canvas canvas) {
            return true;
        }
    }
}

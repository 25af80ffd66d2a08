// Stand-in for Dimezis BlurView (eightbitlab.com.blurview), which is not served here:
// the controller a BlurView draws through.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController extends BlurViewFacade {
    /** Updates the blur for the view's new size. */
    void c();

    void destroy();

    /** Draws the blur on the canvas; false when nothing was drawn. */
    boolean h(Canvas canvas);
}

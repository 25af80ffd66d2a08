// Stand-in for Dimezis BlurView (eightbitlab.com.blurview), which is not served here:
// the settings face of a blur controller.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    /** Turns automatic blur updates (the pre-draw listener) on or off. */
    BlurViewFacade a(boolean enabled);

    /** Turns the blur on or off. */
    BlurViewFacade i(boolean enabled);

    /** The library's public name for [i]. */
    default BlurViewFacade setBlurEnabled(boolean enabled) {
        return i(enabled);
    }
}

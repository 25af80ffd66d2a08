package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes the overlay first and the frame second, while getRoot() returns the frame.
 */
public final class OverlayFrameBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public final View overlayView;

    public OverlayFrameBinding(View overlayView, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.overlayView = overlayView;
    }

    @Override
    public View getRoot() {
        return frameLayout;
    }
}

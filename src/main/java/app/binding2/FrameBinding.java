package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child views, only the FrameLayout root.
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout root) {
        this.rootView = root;
    }

    @Override
    public final View getRoot() {
        // Returns the FrameLayout given to the constructor.
        return this.rootView;
    }
}

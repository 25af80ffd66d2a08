package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Outer frame plus a nested right-hand frame.
 */
public final class FramePairBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rightFrame;

    public FramePairBinding(FrameLayout root, FrameLayout rightFrame) {
        this.root = root;
        this.rightFrame = rightFrame;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

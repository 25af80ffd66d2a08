package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child views, only the ConstraintLayout root.
 */
public final class SingleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SingleLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // Returns the single ConstraintLayout given to the constructor.
        return this.rootView;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * variant comes from the caller and does not affect getRoot.
 */
public final class ConstraintDualTextBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootView;
    public final TextView textView2;

    public final TextView textView1;

    public ConstraintDualTextBinding(
            ConstraintLayout rootView,
            TextView textView1,
            TextView textView2,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView. Add a separate case only if some variant gets a different
        // root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

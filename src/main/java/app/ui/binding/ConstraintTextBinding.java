package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This holds a ConstraintLayout root with a single name TextView.
 */
public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvName;

    public ConstraintTextBinding(
            ConstraintLayout rootView,
            TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

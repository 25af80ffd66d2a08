package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This holds a ConstraintLayout root with two text views. Both are passed in by the caller.
 */
public final class ConstraintTwoTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvText1;
    public final TextView tvText2;

    public ConstraintTwoTextBinding(
            ConstraintLayout rootView,
            TextView tvText1,
            TextView tvText2) {
        this.rootView = rootView;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * This holds a LinearLayout root with two text views.
 */
public final class LinearDualTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvText1;
    public final TextView tvText2;

    public LinearDualTextBinding(
            LinearLayout rootView,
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

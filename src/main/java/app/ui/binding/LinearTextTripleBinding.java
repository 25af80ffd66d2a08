package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The caller supplies variant, but getRoot ignores it and always returns the LinearLayout root.
 */
public final class LinearTextTripleBinding implements ViewBinding {
    public final int variant;

    public final LinearLayout rootView;
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public LinearTextTripleBinding(
            LinearLayout rootView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public final View getRoot() {
        // Every variant returns rootView. The switch only leaves room for a variant with a
        // different root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root wrapping a ConstraintLayout content area, a title and a divider view.
 */
public final class LinearConstraintBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout content;
    public final TextView title;
    public final View divider;

    public LinearConstraintBinding(LinearLayout root, ConstraintLayout content, TextView title, View divider) {
        this.root = root;
        this.content = content;
        this.title = title;
        this.divider = divider;
    }
    /**
     * Returns the outer LinearLayout, not the inner content ConstraintLayout.
     */
    @Override public final View getRoot() { return root; }
}

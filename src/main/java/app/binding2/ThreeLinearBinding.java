package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root and two nested LinearLayout children.
 */
public final class ThreeLinearBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    public ThreeLinearBinding(LinearLayout root, LinearLayout first, LinearLayout second) {
        this.rootView = root;
        this.firstLayout = first;
        this.secondLayout = second;
    }

    @Override
    public final View getRoot() {
        // Returns the outer LinearLayout, not either of the nested ones.
        return this.rootView;
    }
}

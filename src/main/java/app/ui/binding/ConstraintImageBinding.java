/*
 * Pairs a ConstraintLayout root with one ImageView. The caller supplies both through the
 * constructor, and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivWrap;

    public ConstraintImageBinding(
            ConstraintLayout rootView,
            ImageView ivWrap) {
        this.rootView = rootView;
        this.ivWrap = ivWrap;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}

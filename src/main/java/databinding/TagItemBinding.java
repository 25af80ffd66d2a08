/*
 * Holds a ConstraintLayout root with an image view and a text view. It has no inflate or bind, so
 * the views come from its builder.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class TagItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCurType;
    public final TextView tvType;

    /**
     * References are stored exactly as passed, with no null checks.
     */
    public TagItemBinding(ConstraintLayout rootView, ImageView ivCurType, TextView tvType) {
        this.rootView = rootView;
        this.ivCurType = ivCurType;
        this.tvType = tvType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

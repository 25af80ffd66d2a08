/*
 * Carries one label row's root, its text view, two icon views and a view type, all fixed at
 * construction. getRoot hands back the root the caller passed in; nothing here inflates or looks
 * up views.
 */
package labels;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class LabelItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;
    public final VImageView firstIcon;
    public final VImageView secondIcon;
    /**
     * Stored exactly as passed, for the caller to read back.
     */
    public final int viewType;

    public LabelItemBinding(ConstraintLayout rootView, TextView textView, VImageView firstIcon, VImageView secondIcon, int viewType) {
        this.rootView = rootView;
        this.textView = textView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class PrivilegeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutContainer;
    public final View backgroundView;
    public final View subTitleText;
    public final View titleText;
    public final View iconView;
    public final int viewType;

    public PrivilegeItemBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, View backgroundView, View subTitleText, View titleText, View iconView, int viewType) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.backgroundView = backgroundView;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

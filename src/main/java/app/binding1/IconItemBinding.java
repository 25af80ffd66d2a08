/*
 * Pairs an icon ImageView with its ConstraintLayout root and an int view type chosen by the
 * caller; the int is stored but never read here.
 */
package app.binding1;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class IconItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final int viewType;
    public final ImageView iconView;

    /**
     * Mind the order: the int view type comes between the root and the icon.
     */
    public IconItemBinding(ConstraintLayout rootView, int viewType, ImageView iconView) {
        this.rootView = rootView;
        this.viewType = viewType;
        this.iconView = iconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

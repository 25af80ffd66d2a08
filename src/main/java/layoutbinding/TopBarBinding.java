/*
 * Bundles top bar views that the caller has already found: the root, an inner container, a custom
 * view slot, start and end buttons, a title, an end container and a view type. Only the
 * constructor fills these final fields, and getRoot returns the root as given.
 */
package layoutbinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class TopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    /**
     * Several slots are typed as plain View, so callers must cast them before using any
     * widget-specific methods.
     */
    public final View containerCustomView;
    public final View ivButtonEnd;
    public final View ivButtonStart;
    public final View tvButtonEnd;
    public final View tvTitle;
    public final LinearLayout vgoTopBarEndContainer;
    public final int viewType;

    public TopBarBinding(ConstraintLayout rootView, ConstraintLayout container, View containerCustomView, View ivButtonEnd, View ivButtonStart, View tvButtonEnd, View tvTitle, LinearLayout vgoTopBarEndContainer, int viewType) {
        this.rootView = rootView;
        this.container = container;
        this.containerCustomView = containerCustomView;
        this.ivButtonEnd = ivButtonEnd;
        this.ivButtonStart = ivButtonStart;
        this.tvButtonEnd = tvButtonEnd;
        this.tvTitle = tvTitle;
        this.vgoTopBarEndContainer = vgoTopBarEndContainer;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * A plain holder for a row's root layout, a view type number and an avatar view; it looks nothing
 * up itself, and getRoot hands back the root it was given.
 */
package app.visitor;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RowVisitorRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final int viewType;
    public final View avatar;

    public RowVisitorRoomBinding(ConstraintLayout rootView, int viewType, View avatar) {
        this.rootView = rootView;
        this.viewType = viewType;
        this.avatar = avatar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

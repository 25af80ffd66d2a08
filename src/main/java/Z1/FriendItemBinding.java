/*
 * Stores a ConstraintLayout root, four views and an int viewType exactly as passed. There is no
 * inflate or bind, so which views fill first through fourth, and what viewType means, is up to the
 * caller. getRoot returns the root.
 */
package Z1;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int viewType;

    public FriendItemBinding(ConstraintLayout rootView, View first, View second, View third, View fourth, int viewType) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

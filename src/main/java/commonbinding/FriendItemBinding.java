/*
 * Bundles a friend row's root, its three ConstraintLayout sections and its close image into a
 * ViewBinding. Each reference is stored as passed, without lookup or null check.
 */
package commonbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout incoming;
    public final ConstraintLayout outgoing;
    public final ConstraintLayout waitingring;
    public final ImageView close;
    /**
     * Stored with the views but not read anywhere in this class.
     */
    public final int viewType;

    public FriendItemBinding(ConstraintLayout rootView, ConstraintLayout incoming, ConstraintLayout outgoing, ConstraintLayout waitingring, ImageView close, int viewType) {
        this.rootView = rootView;
        this.incoming = incoming;
        this.outgoing = outgoing;
        this.waitingring = waitingring;
        this.close = close;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

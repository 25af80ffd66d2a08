/*
 * Carries the views of a row that were handed in already found, with an int viewType stored
 * unchanged. It neither inflates nor looks anything up, and getRoot returns the root that was
 * passed in.
 */
package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RoomHistoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView avatarView;
    public final View nameText;
    public final View countText;
    /**
     * Kept for readers of the binding; nothing in this class uses it.
     */
    public final int viewType;

    public RoomHistoryItemBinding(ConstraintLayout rootView, VImageView avatarView, View nameText, View countText, int viewType) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.countText = countText;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

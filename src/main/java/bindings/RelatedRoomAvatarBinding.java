/*
 * A plain holder for views that were found elsewhere, plus an int viewType. It has no inflate or
 * bind of its own, so whoever builds it must pass in every view, and getRoot returns the root it
 * was given.
 */
package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RelatedRoomAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutContainer;
    public final VAvatar avatar;
    public final View countText;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int viewType;

    public RelatedRoomAvatarBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, VAvatar avatar, View countText, int viewType) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.avatar = avatar;
        this.countText = countText;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * Keeps the views and the viewType handed to its constructor and returns the root from getRoot. It
 * looks nothing up and checks nothing, so every reference is exactly what the caller passed, null
 * included.
 */
package rankbinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RankItemBinding implements ViewBinding {
    /**
     * getRoot returns this view, so it is the one a parent or holder adds to its hierarchy.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutContainer;
    public final VAvatar avatar;
    /**
     * These fields are typed as plain View, so only View methods reach them without a cast.
     */
    public final View flagView;
    public final View rankIcon;
    public final View medalLayout;
    public final View countText;
    public final View nameText;
    public final View orderNumberText;
    public final View shortIdText;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int viewType;

    /**
     * Arguments are taken in declaration order with no null checks, so swapping two View arguments
     * compiles silently.
     */
    public RankItemBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, VAvatar avatar, View flagView, View rankIcon, View medalLayout, View countText, View nameText, View orderNumberText, View shortIdText, int viewType) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.avatar = avatar;
        this.flagView = flagView;
        this.rankIcon = rankIcon;
        this.medalLayout = medalLayout;
        this.countText = countText;
        this.nameText = nameText;
        this.orderNumberText = orderNumberText;
        this.shortIdText = shortIdText;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

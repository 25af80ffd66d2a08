package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import animation.BannerBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Header binding. included is a nested BannerBinding rather than a single view.
 */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView avatarView;
    public final BannerBinding included;
    public final VImageView badgeView;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView fansText;
    public final TextView followText;
    public final TextView descText;

    /**
     * Arguments are stored as given, in the same order as the fields.
     */
    public HeaderBinding(ConstraintLayout root, VImageView avatar, BannerBinding included,
            VImageView badge, TextView name, TextView level, TextView fans, TextView follow,
            TextView desc) {
        this.rootView = root;
        this.avatarView = avatar;
        this.included = included;
        this.badgeView = badge;
        this.nameText = name;
        this.levelText = level;
        this.fansText = fans;
        this.followText = follow;
        this.descText = desc;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root.
        return this.rootView;
    }
}

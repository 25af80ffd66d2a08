/*
 * Holds the views of an avatar badge row: a ConstraintLayout root with an icon, a label and a
 * badge image. Three constructors take the same four views in different parameter orders, and the
 * order chosen records which layout variant (0, 1 or 2) the binding came from; getRoot returns the
 * root for every variant.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class AvatarBadgeBinding implements ViewBinding {
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final TextView labelText;

    public final ImageView iconImage;

    public final VImageView badgeImage;

    /**
     * Picked when the children come as ImageView, TextView, VImageView; marks variant 2.
     */
    public AvatarBadgeBinding(ConstraintLayout rootView, ImageView iconImage, TextView labelText,
            VImageView badgeImage) {
        layoutVariant = 2;
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.badgeImage = badgeImage;
    }

    /**
     * Picked for the order ImageView, VImageView, TextView; marks variant 0.
     */
    public AvatarBadgeBinding(ConstraintLayout rootView, ImageView iconImage, VImageView badgeImage,
            TextView labelText) {
        layoutVariant = 0;
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
    }

    /**
     * Picked when the VImageView comes first; marks variant 1.
     */
    public AvatarBadgeBinding(ConstraintLayout rootView, VImageView badgeImage, ImageView iconImage,
            TextView labelText) {
        layoutVariant = 1;
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        // Every branch returns rootView, so the variant never changes the result.
        switch (layoutVariant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}

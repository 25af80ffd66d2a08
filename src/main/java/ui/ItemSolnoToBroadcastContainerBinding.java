/*
 * Implements ViewBinding by constructor injection: the caller passes the root ConstraintLayout,
 * the avatar, a LinearLayout row, the amount text, two image views and an int viewType, and each
 * is kept in a public final field. Nothing is inflated or looked up here, so nothing checks the
 * views for null.
 */
package ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class ItemSolnoToBroadcastContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final LinearLayout llRoot;
    public final TextView amountText;
    public final VImageView iconView;
    public final VImageView prizeIconView;
    /**
     * Stored as given; this class never reads it.
     */
    public final int viewType;

    public ItemSolnoToBroadcastContainerBinding(ConstraintLayout rootView, VAvatar avatar, LinearLayout llRoot, TextView amountText, VImageView iconView, VImageView prizeIconView, int viewType) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.llRoot = llRoot;
        this.amountText = amountText;
        this.iconView = iconView;
        this.prizeIconView = prizeIconView;
        this.viewType = viewType;
    }

    /**
     * Returns the stored root, the view a parent or list holder attaches.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * Holds nine views supplied by the caller: the ConstraintLayout root, an avatar, three text views,
 * two ImageViews, a LinearLayout and a VImageView, plus an int viewType. Nothing here inflates or
 * searches the layout, so every field is exactly what the constructor received, and getRoot
 * returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class SharedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarUser;
    public final ImageView ivUserLevelMember;
    public final ImageView ivWealthLevelMember;
    /**
     * A LinearLayout, so a caller can place a variable number of child icons in a row; this class
     * never touches its children.
     */
    public final LinearLayout llHonorIconsMember;
    public final TextView receiveCount;
    public final TextView tvName;
    public final TextView tvRankNumber;
    public final VImageView vivIcon;
    /**
     * Stored as passed; nothing in this class reads it.
     */
    public final int viewType;

    public SharedBinding(ConstraintLayout rootView, VAvatar avatarUser, ImageView ivUserLevelMember, ImageView ivWealthLevelMember, LinearLayout llHonorIconsMember, TextView receiveCount, TextView tvName, TextView tvRankNumber, VImageView vivIcon, int viewType) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.ivUserLevelMember = ivUserLevelMember;
        this.ivWealthLevelMember = ivWealthLevelMember;
        this.llHonorIconsMember = llHonorIconsMember;
        this.receiveCount = receiveCount;
        this.tvName = tvName;
        this.tvRankNumber = tvRankNumber;
        this.vivIcon = vivIcon;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

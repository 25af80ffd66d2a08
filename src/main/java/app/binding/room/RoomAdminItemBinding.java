/*
 * Carries an avatar and five views typed only as View for a room admin row, all supplied by
 * whoever builds it; no layout is inflated or searched here. getRoot returns the constructor's
 * root as a ConstraintLayout, so callers need no cast.
 */
package app.binding.room;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RoomAdminItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;

    /**
     * All five extra views share type View, so swapping two of these arguments still compiles and
     * binds the wrong view.
     */
    public RoomAdminItemBinding(ConstraintLayout rootView, VAvatar avatar, View view1, View view2, View view3, View view4, View view5) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * Stores the parts of a seat queue row that a caller has already found: a ConstraintLayout root,
 * one LinearLayout, one avatar and eleven views typed only as View. No lookup or inflation happens
 * here, and getRoot returns the stored root.
 */
package app.binding.room;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class SeatQueueItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final LinearLayout layout;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final View view10;
    public final VAvatar avatar;
    public final View view11;

    /**
     * Arguments are matched by position only, with layout sixth and avatar thirteenth among the
     * generic views; since eleven parameters share type View, a misordered call compiles and
     * quietly stores the wrong view.
     */
    public SeatQueueItemBinding(ConstraintLayout rootView, View view1, View view2, View view3, View view4, LinearLayout layout, View view5, View view6, View view7, View view8, View view9, View view10, VAvatar avatar, View view11) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.layout = layout;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.avatar = avatar;
        this.view11 = view11;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

package app.binding.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class SeatQueueItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView view1;
    public final ImageView view2;
    public final ImageView view3;
    public final ImageView view4;
    public final ConstraintLayout layout;
    public final TextView view5;
    public final TextView view6;
    public final TextView view7;
    public final TextView view8;
    public final TextView view9;
    public final VImageView view10;
    public final VAvatar avatar;
    public final VImageView view11;

    public SeatQueueItemBinding(ConstraintLayout rootView, ImageView view1, ImageView view2, ImageView view3, ImageView view4, ConstraintLayout layout, TextView view5, TextView view6, TextView view7, TextView view8, TextView view9, VImageView view10, VAvatar avatar, VImageView view11) {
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

package app.binding.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RoomAdminItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final ImageView view1;
    public final ImageView view2;
    public final ImageView view3;
    public final ImageView view4;
    public final TextView view5;

    public RoomAdminItemBinding(ConstraintLayout rootView, VAvatar avatar, ImageView view1, ImageView view2, ImageView view3, ImageView view4, TextView view5) {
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

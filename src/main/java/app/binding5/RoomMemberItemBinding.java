/*
 * Groups a ConstraintLayout root with an avatar, an inner ConstraintLayout, two icons, a
 * LinearLayout and two text views, all final and set once by the constructor. No inflate or bind
 * exists here, so the views it holds are exactly what the caller passes.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class RoomMemberItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final ConstraintLayout layoutContainer;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout medalLayout;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Arguments are stored as given; rootView and layoutContainer share a type, so their order
     * must be kept, and rootView is what getRoot returns.
     */
    public RoomMemberItemBinding(ConstraintLayout rootView, VAvatar avatar, ConstraintLayout layoutContainer, ImageView firstIcon, ImageView secondIcon, LinearLayout medalLayout, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.layoutContainer = layoutContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.medalLayout = medalLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

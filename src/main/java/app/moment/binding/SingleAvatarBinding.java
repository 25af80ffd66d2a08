package app.moment.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * The single-avatar card of an official moment (layout layout_moment_single_avatar), which the
 * moment holder looks up itself: the user's avatar, gender icon, comment, nickname and level.
 */
public final class SingleAvatarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VAvatar avatarView;
    public final ImageView genderView;
    public final TextView commentView;
    public final TextView nickNameView;
    public final VImageView levelView;

    public SingleAvatarBinding(ConstraintLayout root, VAvatar avatarView, ImageView genderView,
            TextView commentView, TextView nickNameView, VImageView levelView) {
        this.root = root;
        this.avatarView = avatarView;
        this.genderView = genderView;
        this.commentView = commentView;
        this.nickNameView = nickNameView;
        this.levelView = levelView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Holds typed references to one comment row's avatar, icons, effect view, texts, divider and two
 * images, with getRoot returning the row's ConstraintLayout. There is no inflate or bind here, so
 * whoever builds the binding must find each view and pass it to the constructor in the declared
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * One moment comment: author avatar, gender, like icon and count, more icon, the effect, content, nickname, date, reply entry, divider, medal and privilege images.
 */
public final class CommentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final ImageView genderIcon;
    public final ImageView likeIcon;
    public final ImageView moreIcon;
    public final SvgaImageViewRes svga;
    public final TextView contentText;
    public final TextView likeCountText;
    public final TextView nicknameText;
    public final TextView dateText;
    public final TextView replyText;
    public final View divider;
    public final VImageView medalImage;
    public final VImageView privilegeImage;

    /**
     * Arguments are stored as given with no null checks; the five TextView and two VImageView
     * parameters sit next to each other, so swapping them compiles but binds the wrong views.
     */
    public CommentItemBinding(ConstraintLayout rootView, VAvatar avatar, ImageView genderIcon, ImageView likeIcon, ImageView moreIcon, SvgaImageViewRes svga, TextView contentText, TextView likeCountText, TextView nicknameText, TextView dateText, TextView replyText, View divider, VImageView medalImage, VImageView privilegeImage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.genderIcon = genderIcon;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.svga = svga;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.nicknameText = nicknameText;
        this.dateText = dateText;
        this.replyText = replyText;
        this.divider = divider;
        this.medalImage = medalImage;
        this.privilegeImage = privilegeImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the constructor's root unchanged, which callers attach or use as the row view.
        return rootView;
    }
}

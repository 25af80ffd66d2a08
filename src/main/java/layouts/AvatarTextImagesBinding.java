/*
 * Holds an avatar row the caller built: a FrameLayout root, the avatar, an amount text, three
 * image views and a view type. The constructor sets each of them once.
 */
package layouts;

import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class AvatarTextImagesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final VAvatar avatar;
    public final TextView amountView;
    public final VImageView firstImage;
    public final VImageView secondImage;
    public final VImageView thirdImage;
    public final int viewType;

    public AvatarTextImagesBinding(FrameLayout rootView, VAvatar avatar, TextView amountView, VImageView firstImage, VImageView secondImage, VImageView thirdImage, int viewType) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.amountView = amountView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.viewType = viewType;
    }

    /**
     * The return type is narrowed to FrameLayout, so callers get the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}

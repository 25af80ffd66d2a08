package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds a marquee text, an avatar and an image. The caller passes layoutVariant in, but getRoot()
 * returns rootView whatever its value.
 */
public final class MarqueeAvatarBinding implements ViewBinding {
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final MarqueeTextView marqueeText;

    public final VAvatar avatarView;

    public final VImageView imageView;

    /**
     * layoutVariant is the last parameter here, unlike the classes that set it inside each
     * constructor.
     */
    public MarqueeAvatarBinding(ConstraintLayout rootView, MarqueeTextView marqueeText,
            VAvatar avatarView, VImageView imageView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.marqueeText = marqueeText;
        this.avatarView = avatarView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

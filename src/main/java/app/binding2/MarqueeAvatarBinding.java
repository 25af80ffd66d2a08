/*
 * Binds the marquee_avatar layout: a ConstraintLayout root holding a scrolling text, an avatar and
 * an image. inflate builds the tree and passes it to bind, which checks marquee_text, avatar_view
 * and image_view in that order and either returns a variant-0 binding or throws with the first
 * missing id's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class MarqueeAvatarBinding implements ViewBinding {
    /**
     * Any value gives the same getRoot result, since every switch branch returns rootView.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final MarqueeTextView marqueeText;

    public final VAvatar avatarView;

    public final VImageView imageView;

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

    public static MarqueeAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view to parent only after inflating it detached, so bind receives the layout root;
     * attachToParent true with a null parent throws.
     */
    public static MarqueeAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.marquee_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MarqueeAvatarBinding bind(View view) {
        int id;
        // A break leaves this block with id still set to the failed lookup; passing all three
        // checks returns from inside the block, so the throw below is reached only on a missing
        // view.
        missingId: {
            id = R.id.marquee_text;
            MarqueeTextView marqueeText = ViewLookup.findChildViewById(id, view);
            if (marqueeText == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            VAvatar avatarView = ViewLookup.findChildViewById(id, view);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.image_view;
            VImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            return new MarqueeAvatarBinding((ConstraintLayout) view, marqueeText, avatarView, imageView, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

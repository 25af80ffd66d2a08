/*
 * Holds a ConstraintLayout root with one avatar, one image and three text views. Callers hand
 * every view in through the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

public final class AvatarImageTextBinding implements ViewBinding {
    /**
     * Stored exactly as the caller passes it. In this class only the switch in getRoot reads it.
     */
    public final int variant;

    public final ConstraintLayout rootView;
    public final VAvatar avatarView;
    public final ImageView imageView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public AvatarImageTextBinding(
            ConstraintLayout rootView,
            VAvatar avatarView,
            ImageView imageView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so variant 0 and every other value give the same root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

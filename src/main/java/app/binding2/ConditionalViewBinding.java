package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds views for a layout that may come in several variants; variant is stored but changes no
 * field.
 */
public final class ConditionalViewBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout root;
    public final ConstraintLayout content;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView subtitle;
    public final VImageView coverImage;

    /**
     * All views are stored as given; content may be the same object as root.
     */
    public ConditionalViewBinding(ConstraintLayout root, ConstraintLayout content, ImageView avatar,
            TextView nameText, TextView subtitle, VImageView coverImage, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitle = subtitle;
        this.coverImage = coverImage;
    }
    /**
     * Both switch branches return root, so variant never changes the result here.
     */
    @Override
    public final View getRoot() {
        // Every variant uses the same root view.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * variant comes from the caller. getRoot returns rootView for every value, so variant does not
 * change the result.
 */
public final class ImageTextGroupBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootView;
    public final TextView textView2;

    public final TextView textView1;

    public final TextView textView3;

    public final ImageView imageView;

    public final VImageView vImageView;

    public ImageTextGroupBinding(
            ConstraintLayout rootView,
            ImageView imageView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            VImageView vImageView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.vImageView = vImageView;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same view. A new variant with a different root must add its own
        // case here.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}

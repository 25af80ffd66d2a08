/*
 * Holds a photo-wall cell's views under a ConstraintLayout root: a delete icon, a status text and
 * a VImageView. With no bind or inflate, every field is whatever the constructor was given, and
 * nothing checks the fields for null.
 */
package app.binding.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class PhotoWallItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView deleteView;
    public final TextView statusView;
    public final VImageView imageView;

    public PhotoWallItemBinding(ConstraintLayout rootView, ImageView deleteView, TextView statusView, VImageView imageView) {
        this.rootView = rootView;
        this.deleteView = deleteView;
        this.statusView = statusView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as passed in.
        return rootView;
    }

}

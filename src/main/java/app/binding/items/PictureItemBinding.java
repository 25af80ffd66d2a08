/*
 * Keeps a picture cell's status text and VImageView with its ConstraintLayout root and the
 * caller's viewType; unlike the photo-wall cell it has no delete view. No inflate or bind exists,
 * so the fields are exactly what the constructor received.
 */
package app.binding.items;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class PictureItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView statusView;
    public final VImageView imageView;
    /**
     * Recorded for the caller; nothing in this class branches on it.
     */
    public final int viewType;

    public PictureItemBinding(ConstraintLayout rootView, TextView statusView, VImageView imageView, int viewType) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.imageView = imageView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

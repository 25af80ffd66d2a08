package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds a layout whose only bound child is one VImageView.
 */
public final class ImageViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView imageView;

    public ImageViewBinding(ConstraintLayout root, VImageView imageView) {
        this.rootView = root;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return this.rootView;
    }
}

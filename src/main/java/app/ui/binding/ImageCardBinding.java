/*
 * Holds a ConstraintLayout root and its ImageView that were already found; with no inflate or
 * bind, callers build it through the constructor with both views in hand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;

    public ImageCardBinding(ConstraintLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

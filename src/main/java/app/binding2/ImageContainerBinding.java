package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds one VImageView inside a LinearLayout root.
 */
public final class ImageContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final VImageView coverImage;

    public ImageContainerBinding(LinearLayout root, VImageView coverImage) {
        this.root = root;
        this.coverImage = coverImage;
    }
    /**
     * Returns the LinearLayout root passed to the constructor.
     */
    @Override public final View getRoot() { return root; }
}

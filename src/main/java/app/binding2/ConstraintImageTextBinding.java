package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views of one layout whose root is a ConstraintLayout; the constructor only stores the
 * references it is given.
 */
public final class ConstraintImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VImageView image;
    public final TextView title;

    public ConstraintImageTextBinding(ConstraintLayout root, VImageView image, TextView title) {
        this.root = root;
        this.image = image;
        this.title = title;
    }
    /**
     * Returns the stored ConstraintLayout, typed as View.
     */
    @Override public final View getRoot() { return root; }
}

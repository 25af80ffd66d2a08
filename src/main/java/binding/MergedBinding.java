/*
 * Holds a ConstraintLayout root, four child views and an int viewType, all supplied by the caller
 * through the constructor. It does no lookup or inflation of its own, and getRoot returns the root
 * passed in.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class MergedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView secondary;
    public final VImageView tertiary;
    public final TextView quaternary;
    public final TextView quinary;
    /**
     * Kept as passed; nothing in this class reads it.
     */
    public final int viewType;

    public MergedBinding(ConstraintLayout rootView, ImageView secondary, VImageView tertiary, TextView quaternary, TextView quinary, int viewType) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

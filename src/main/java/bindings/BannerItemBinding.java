/*
 * Holds a root, a banner image and an int viewType, all supplied by its caller. It has no inflate
 * or bind method, so nothing is looked up or checked here.
 */
package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class BannerItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView bannerImage;
    public final int viewType;

    public BannerItemBinding(ConstraintLayout rootView, VImageView bannerImage, int viewType) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.module.moment.view.UserMomentView;

/**
 * Holds a ConstraintLayout root with an ImageView and a UserMomentView.
 */
public final class MomentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final UserMomentView momentView;

    public MomentItemBinding(ConstraintLayout rootView, ImageView imageView,
            UserMomentView momentView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.momentView = momentView;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that holds both the image and the moment view.
        return this.rootView;
    }
}

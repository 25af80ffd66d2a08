package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with a title TextView and a subtitle TextView.
 */
public final class TwoLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public TwoLabelBinding(ConstraintLayout root, TextView title, TextView subtitle) {
        this.rootView = root;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that holds both text views.
        return this.rootView;
    }
}

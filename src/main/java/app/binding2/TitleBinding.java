package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with a single title TextView.
 */
public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public TitleBinding(ConstraintLayout root, TextView title) {
        this.rootView = root;
        this.titleText = title;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return this.rootView;
    }
}

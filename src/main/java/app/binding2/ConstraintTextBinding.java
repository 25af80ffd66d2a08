package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views under a ConstraintLayout root; the constructor only stores them.
 */
public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    public ConstraintTextBinding(ConstraintLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Returns the ConstraintLayout root passed to the constructor.
     */
    @Override public final View getRoot() { return root; }
}

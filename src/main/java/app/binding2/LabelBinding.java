package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with a single TextView label.
 */
public final class LabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView labelText;

    public LabelBinding(ConstraintLayout root, TextView label) {
        this.rootView = root;
        this.labelText = label;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return this.rootView;
    }
}

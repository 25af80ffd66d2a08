package app.binding2;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with a RadioGroup and a title TextView.
 */
public final class RadioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RadioGroup radioGroup;
    public final TextView titleText;

    public RadioBinding(ConstraintLayout root, RadioGroup radio, TextView title) {
        this.rootView = root;
        this.radioGroup = radio;
        this.titleText = title;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that holds both the group and the title.
        return this.rootView;
    }
}

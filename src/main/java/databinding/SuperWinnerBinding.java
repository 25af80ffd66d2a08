package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout super_winner; bind fails with the id of the first missing view.
 */
public final class SuperWinnerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SuperWinnerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuperWinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuperWinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.super_winner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuperWinnerBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SuperWinnerBinding((ConstraintLayout) view);
    }
}

package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout target; bind fails with the id of the first missing view.
 */
public final class TargetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public TargetBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TargetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TargetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.target, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TargetBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new TargetBinding((ConstraintLayout) view);
    }
}

package app.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout shared_image; bind fails with the id of the first missing view.
 */
public final class SharedImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public SharedImageBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SharedImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SharedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.shared_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SharedImageBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SharedImageBinding((ConstraintLayout) view);
    }
}

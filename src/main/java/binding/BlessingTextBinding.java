package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout blessing_text; bind fails with the id of the first missing view.
 */
public final class BlessingTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public BlessingTextBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BlessingTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlessingTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.blessing_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BlessingTextBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BlessingTextBinding((ConstraintLayout) view);
    }
}

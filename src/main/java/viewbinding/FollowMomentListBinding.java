package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout follow_moment_list; bind fails with the id of the first missing view.
 */
public final class FollowMomentListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FollowMomentListBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FollowMomentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FollowMomentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.follow_moment_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FollowMomentListBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FollowMomentListBinding((ConstraintLayout) view);
    }
}

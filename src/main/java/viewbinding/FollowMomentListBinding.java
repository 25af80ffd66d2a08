package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout follow_moment_list; bind fails with the id of the first missing view.
 */
public final class FollowMomentListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvPublishTip;

    public FollowMomentListBinding(ConstraintLayout rootView, TextView tvPublishTip) {
        this.rootView = rootView;
        this.tvPublishTip = tvPublishTip;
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
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_publish_tip;
            TextView tvPublishTip = ViewLookup.findChildViewById(id, view);
            if (tvPublishTip == null) {
                break missingId;
            }
            return new FollowMomentListBinding((ConstraintLayout) view, tvPublishTip);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

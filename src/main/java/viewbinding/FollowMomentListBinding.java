/*
 * Builds a FollowMomentListBinding on top of the moment-list binding. bind first lets
 * MomentListBinding.bind take the shared list views from the same root, then looks up the publish
 * tip. The constructor copies the list binding's views into the superclass, so one object exposes
 * both sets of views.
 */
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
 * Binds the views of layout follow_moment_list: a profile's moment list (FollowMomentListFragment),
 * the moment list's views and the tip on publishing above them; bind fails with the id of the first
 * missing view.
 */
public final class FollowMomentListBinding extends app.binding2.MomentListBinding {
    public final TextView tvPublishTip;

    public FollowMomentListBinding(app.binding2.MomentListBinding list, TextView tvPublishTip) {
        // The list binding's views are copied field by field, so this object does not keep a
        // reference to list itself.
        super(list.rootView, list.refreshLayout, list.recyclerView, list.llEmptyView, list.topTitle);
        this.tvPublishTip = tvPublishTip;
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
        // The list views are bound before the tip is searched, and both searches run under the
        // same root view.
        app.binding2.MomentListBinding list = app.binding2.MomentListBinding.bind(view);
        TextView tvPublishTip = ViewLookup.findChildViewById(R.id.tv_publish_tip, view);
        if (tvPublishTip == null) {
            // Only tv_publish_tip is checked here, so this message always names that id's resource
            // name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_publish_tip)));
        }
        return new FollowMomentListBinding(list, tvPublishTip);
    }
}

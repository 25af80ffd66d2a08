package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout moment_tabs; bind fails with the id of the first missing view. A
 * profile's moments page binds it as FragmentMomentTabsBinding, with the rest of its views.
 */
public class MomentTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvMomentMsgUnreadCount;
    public final TabLayout tabLayout;

    public MomentTabsBinding(ConstraintLayout rootView, TextView tvMomentMsgUnreadCount, TabLayout tabLayout) {
        this.rootView = rootView;
        this.tvMomentMsgUnreadCount = tvMomentMsgUnreadCount;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MomentTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentTabsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_moment_msg_unread_count;
            TextView tvMomentMsgUnreadCount = ViewLookup.findChildViewById(id, view);
            if (tvMomentMsgUnreadCount == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            return new MomentTabsBinding((ConstraintLayout) view, tvMomentMsgUnreadCount, tabLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

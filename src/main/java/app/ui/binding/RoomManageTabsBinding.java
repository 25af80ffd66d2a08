/*
 * Binds room_manage_tabs. inflate creates the tree, bind finds the top bar, tabs and pager by id,
 * and the constructor keeps them with the root LinearLayout that getRoot returns. All three are
 * required, and bind throws on the first one missing, checking in the order top_bar_layout,
 * tab_layout, view_pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;

/**
 * Room manage tabs: top bar, tabs and pager.
 */
public final class RoomManageTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Read from R.id.top_bar_layout.
     */
    public final VgoTopBar topBarLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public RoomManageTabsBinding(LinearLayout rootView, VgoTopBar topBarLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topBarLayout = topBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomManageTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomManageTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve the root's layout params; the root is not attached
        // here.
        View view = inflater.inflate(R.layout.room_manage_tabs, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomManageTabsBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null lookup breaks to the throw with id on that view. If tab_layout alone is absent,
        // topBarLayout is found, id ends as R.id.tab_layout, and view_pager is never looked up.
        missingId: {
            id = R.id.top_bar_layout;
            VgoTopBar topBarLayout = ViewLookup.findChildViewById(id, view);
            if (topBarLayout == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root is the passed view, cast to LinearLayout; any other class throws
            // ClassCastException after the three lookups succeed.
            return new RoomManageTabsBinding((LinearLayout) view, topBarLayout, tabLayout, viewPager);
        }
        // Resolves the id that failed into its package:id/name string for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

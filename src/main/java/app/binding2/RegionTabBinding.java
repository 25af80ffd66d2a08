/*
 * Turns an inflated region_tab tree into an object holding its ConstraintLayout root and four
 * child views. inflate creates the tree and may attach it, then defers to bind. bind checks each
 * child id in turn and calls the constructor only when all four are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout region_tab for its screen; bind fails with the id of the first missing view.
 */
public final class RegionTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;
    public final View emptyView;

    /**
     * The order of assignments has no effect. The values are stored unchecked, so an instance
     * built by hand may hold nulls.
     */
    public RegionTabBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, TabLayout tabLayout,
            ViewPager2 viewPager2, View emptyView) {
        this.emptyView = emptyView;
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RegionTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params during inflation; it is attached afterwards,
     * and only when asked. attachToParent true with a null parent fails at addView.
     */
    public static RegionTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.region_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RegionTabBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run refresh_layout, tab_layout, view_pager2, then empty_view. The first null
        // result ends the block, and its id is the only one named in the exception.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewLookup.findChildViewById(id, view);
            if (viewPager2 == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            // emptyView is kept as a plain View, so any view type under empty_view is accepted.
            // Only the root is cast, and a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new RegionTabBinding((ConstraintLayout) view, refreshLayout, tabLayout, viewPager2, emptyView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Turns an inflated relation tree into an object holding its ConstraintLayout root plus a top bar,
 * a refresh layout, a pager and tabs. inflate builds the tree from the layout resource and passes
 * it to bind. bind finds each child in a fixed order and constructs the instance only once all
 * four are found; otherwise it throws naming the first missing id.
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
import com.telvilia.widget.widget.topbar.VgoTopBar;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout relation for its screen; bind fails with the id of the first missing view.
 */
public final class RelationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final SmartRefreshLayout refreshLayout;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    /**
     * Stores the given references with no checks. bind passes only non-null children, but a direct
     * caller is not held to that.
     */
    public RelationBinding(ConstraintLayout rootView, VgoTopBar topBar, SmartRefreshLayout refreshLayout, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RelationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it after inflation.
     * The parent passed to the inflater only supplies layout params, because attachToRoot is false
     * there.
     */
    public static RelationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.relation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RelationBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is top_bar, refresh_layout, view_pager, tab_layout. For example, if both
        // view_pager and tab_layout are absent, only view_pager is reported.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            // view must itself be the ConstraintLayout root. Passing a child or another root type
            // throws ClassCastException here, after all lookups have passed.
            return new RelationBinding((ConstraintLayout) view, topBar, refreshLayout, viewPager, tabLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the full resource name of the missing id,
        // not a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_medal_tabs for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentMedalTabsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View actionDispatcher;
    public final View topBar;
    public final ViewPager2 vpTabContent;
    public final RecyclerView rvPersonalMedalsGrid;
    public final TabLayout tabLayout;

    public FragmentMedalTabsBinding(ConstraintLayout rootView, View actionDispatcher, View topBar, ViewPager2 vpTabContent, RecyclerView rvPersonalMedalsGrid, TabLayout tabLayout) {
        this.rootView = rootView;
        this.actionDispatcher = actionDispatcher;
        this.topBar = topBar;
        this.vpTabContent = vpTabContent;
        this.rvPersonalMedalsGrid = rvPersonalMedalsGrid;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMedalTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMedalTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_medal_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMedalTabsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.action_dispatcher;
            View actionDispatcher = ViewLookup.findChildViewById(id, view);
            if (actionDispatcher == null) {
                break missingId;
            }
            id = R.id.top_bar;
            View topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.vp_tab_content;
            ViewPager2 vpTabContent = ViewLookup.findChildViewById(id, view);
            if (vpTabContent == null) {
                break missingId;
            }
            id = R.id.rv_personal_medals_grid;
            RecyclerView rvPersonalMedalsGrid = ViewLookup.findChildViewById(id, view);
            if (rvPersonalMedalsGrid == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            return new FragmentMedalTabsBinding((ConstraintLayout) view, actionDispatcher, topBar, vpTabContent, rvPersonalMedalsGrid, tabLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

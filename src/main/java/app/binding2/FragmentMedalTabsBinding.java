/*
 * Binds the medal screen's LinearLayout root: a tab row, a pager for tab content, two medal grids,
 * a top bar, a divider and an included block. The included block's root and its two dividers are
 * combined into an ActionDispatcher. bind looks up the include first and then searches inside it
 * for the dividers. It then resolves the rest of the views from the outer root, throwing on the
 * first one that is absent. The getter methods return existing fields under other names and add no
 * state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_medal_tabs; callers may also build it from views they looked up themselves.
 */
public final class FragmentMedalTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Built during bind from the include and its two dividers, rather than being looked up as a
     * single view.
     */
    public final ActionDispatcher actionDispatcher;
    public final RecyclerView rvPersonalMedalsGrid;
    public final RecyclerView rvRoomMedalsGrid;
    public final TabLayout tabLayout;
    public final VgoTopBar topBar;
    public final View vDivider;
    public final ViewPager2 vpTabContent;

    public FragmentMedalTabsBinding(LinearLayout rootView, ActionDispatcher actionDispatcher, RecyclerView rvPersonalMedalsGrid, RecyclerView rvRoomMedalsGrid, TabLayout tabLayout, VgoTopBar topBar, View vDivider, ViewPager2 vpTabContent) {
        this.rootView = rootView;
        this.actionDispatcher = actionDispatcher;
        this.rvPersonalMedalsGrid = rvPersonalMedalsGrid;
        this.rvRoomMedalsGrid = rvRoomMedalsGrid;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.vDivider = vDivider;
        this.vpTabContent = vpTabContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMedalTabsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the full overload never calls addView on this path.
        return inflate(inflater, null, false);
    }

    public static FragmentMedalTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout root, and attachment is
        // done by hand below.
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
            // The include must be found first, because the two divider lookups that follow search
            // inside it rather than in the outer root.
            id = R.id.include;
            ConstraintLayout include = ViewLookup.findChildViewById(id, view);
            if (include == null) {
                break missingId;
            }
            // The confirm bar's dividers are looked up inside the include.
            id = R.id.divider_bottom;
            // Because this search is scoped to the include, a divider_bottom placed elsewhere in
            // the layout does not satisfy it. If it is missing here, the message still names
            // divider_bottom.
            View dividerBottom = ViewLookup.findChildViewById(id, include);
            if (dividerBottom == null) {
                break missingId;
            }
            id = R.id.divider_top;
            View dividerTop = ViewLookup.findChildViewById(id, include);
            if (dividerTop == null) {
                break missingId;
            }
            // Created before the remaining lookups run. If a later view is missing, this object is
            // simply dropped when the exception is thrown.
            ActionDispatcher actionDispatcher = new ActionDispatcher(include, dividerBottom, dividerTop, 10);
            // From here on, lookups search the outer root again, in this order, stopping at the
            // first absent view.
            id = R.id.rv_personal_medals_grid;
            RecyclerView rvPersonalMedalsGrid = ViewLookup.findChildViewById(id, view);
            if (rvPersonalMedalsGrid == null) {
                break missingId;
            }
            id = R.id.rv_room_medals_grid;
            RecyclerView rvRoomMedalsGrid = ViewLookup.findChildViewById(id, view);
            if (rvRoomMedalsGrid == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.topBar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.v_divider;
            View vDivider = ViewLookup.findChildViewById(id, view);
            if (vDivider == null) {
                break missingId;
            }
            id = R.id.vp_tab_content;
            ViewPager2 vpTabContent = ViewLookup.findChildViewById(id, view);
            if (vpTabContent == null) {
                break missingId;
            }
            // The root is cast to LinearLayout without a check. The argument order must match the
            // constructor's parameter order.
            return new FragmentMedalTabsBinding((LinearLayout) view, actionDispatcher, rvPersonalMedalsGrid, rvRoomMedalsGrid, tabLayout, topBar, vDivider, vpTabContent);
        }
        // id holds the constant of the lookup that broke out of the block, whether that lookup
        // searched the include or the outer root.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // MedalPageCallback's name for the tab pager.
    public ViewPager2 getViewPager() { return vpTabContent; }

    /** The same view as {@link #rvPersonalMedalsGrid}, under the name other callers use. */
    public RecyclerView getPersonalSlot() {
        return rvPersonalMedalsGrid;
    }

    /** The same view as {@link #rvRoomMedalsGrid}, under the name other callers use. */
    public RecyclerView getRoomSlot() {
        return rvRoomMedalsGrid;
    }
}

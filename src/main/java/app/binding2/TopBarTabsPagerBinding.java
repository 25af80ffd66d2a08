/*
 * Binds the top_bar_pager_2 layout: a LinearLayout root holding a TabLayout, a top bar and a
 * ViewPager2. inflate builds the tree and hands it to bind. bind requires tab_layout, top_bar and
 * view_pager in that order, then builds the binding with variant 0, or throws naming the first
 * missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.widget.widget.topbar.VgoTopBar;

public final class TopBarTabsPagerBinding implements ViewBinding {
    /**
     * Set by the constructor caller; bind always passes 0, and getRoot returns root for any value.
     */
    public final int variant;

    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final VgoTopBar topBar;
    public final ViewPager2 viewPager;

    public TopBarTabsPagerBinding(LinearLayout root, TabLayout tabLayout, VgoTopBar topBar,
            ViewPager2 viewPager, int variant) {
        this.variant = variant;
        this.root = root;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
    @Override
    public final View getRoot() {
        // Every variant uses the same root view.
        switch (variant) {
            case 0: return root;
            default: return root;
        }
    }

    public static TopBarTabsPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopBarTabsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root that bind expects; attachToParent true
        // needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.top_bar_pager_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TopBarTabsPagerBinding bind(View view) {
        int id;
        // id tracks the lookup in progress, so with top_bar and view_pager both absent, the
        // message names top_bar.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast assumes a LinearLayout; other root types throw ClassCastException.
            return new TopBarTabsPagerBinding((LinearLayout) view, tabLayout, topBar, viewPager, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        // The failing id's resource name is appended to the message; an id unknown to the
        // resources makes getResourceName throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The family ranking screen's name for the top bar (FamilyUserRankingActivity).
    public VgoTopBar getVgoTopBar() { return topBar; }
}

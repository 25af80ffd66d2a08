/*
 * Inflates a ConstraintLayout with a TabLayout and a ViewPager2 and binds both. Nothing here
 * connects the tabs to the pager, so the caller makes any link between them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public TabPagerBinding(ConstraintLayout root, TabLayout tab, ViewPager2 pager) {
        this.rootView = root;
        this.tabLayout = tab;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new root rather than parent, and
        // attaching is done by addView below.
        View view = inflater.inflate(R.layout.tab_pager_constraint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabPagerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            // The tab layout is checked first; if it is missing, the pager is never looked up and
            // the message names tab_layout.
            TabLayout tab = ViewLookup.findChildViewById(id, view);
            if (tab == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            // The root is cast after both children are found; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new TabPagerBinding((ConstraintLayout) view, tab, pager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

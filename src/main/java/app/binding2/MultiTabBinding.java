/*
 * Binds the multi_tab layout, a TabLayout and a ViewPager2 under a ConstraintLayout root. inflate
 * creates the layout, and bind resolves tab_switch and then view_pager. bind returns a binding
 * only when both exist; otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout multi_tab for its screen; bind fails with the id of the first missing view.
 */
public final class MultiTabBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Looked up by tab_switch. The binding itself does not link the tabs to the pager; that is
     * left to the code using these fields.
     */
    public final TabLayout tabSwitch;
    public final ViewPager2 viewPager;

    public MultiTabBinding(ConstraintLayout rootView, TabLayout tabSwitch, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabSwitch = tabSwitch;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MultiTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.multi_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MultiTabBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order matters only for the message: with both views absent, tab_switch is the one
        // reported.
        missingId: {
            id = R.id.tab_switch;
            TabLayout tabSwitch = ViewLookup.findChildViewById(id, view);
            if (tabSwitch == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // Casting fails with a ClassCastException if multi_tab's root is of another type.
            return new MultiTabBinding((ConstraintLayout) view, tabSwitch, viewPager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

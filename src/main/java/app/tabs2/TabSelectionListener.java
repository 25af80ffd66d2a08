/*
 * Tab listener for FollowMomentTabsFragment that restyles tabs through the fragment's
 * updateTabTypeface. Selecting a tab passes true, and unselecting passes false. Reselecting passes
 * true again only when the tab has a custom view containing a text1 view.
 */
package app.tabs2;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final FollowMomentTabsFragment fragment;

    public TabSelectionListener(FollowMomentTabsFragment followMomentTabsFragment) {
        this.fragment = followMomentTabsFragment;
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // The tab goes on unchecked, including when it is null.
        FollowMomentTabsFragment.updateTabTypeface(this.fragment, tab, true);
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // A null tab is ignored here, unlike in the select and unselect handlers, which pass it
        // straight on.
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() != null) {
            // Only restyle tabs whose custom view carries a title text view
            final TextView titleView = tab.getCustomView().findViewById(android.R.id.text1);
            if (titleView != null) {
                FollowMomentTabsFragment.updateTabTypeface(this.fragment, tab, true);
            }
        }
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // False marks the tab that is losing selection, as opposed to the true sent on selection.
        FollowMomentTabsFragment.updateTabTypeface(this.fragment, tab, false);
    }
}

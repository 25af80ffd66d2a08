/*
 * Keeps tab label sizing in step with selection by calling DiscoverTabFragment.setTabTextSize with
 * true for selected and reselected tabs and false for unselected ones.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Reselection applies the size only when the tab has a custom view containing an
        // android.R.id.text1 view, whereas onTabSelected passes the tab on without these checks.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null && (TextView) customView.findViewById(android.R.id.text1) != null) {
                DiscoverTabFragment.setTabTextSize(tab, true);
            }
        }
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        DiscoverTabFragment.setTabTextSize(tab, true);
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        DiscoverTabFragment.setTabTextSize(tab, false);
    }
}

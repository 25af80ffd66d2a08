/*
 * Keeps tab styling in step for TopicTabsFragment: a selected tab gets the active style and an
 * unselected tab the inactive style, both through TopicTabsFragment.updateTabStyle.
 */
package app.moment.topic;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TopicTabsFragment owner;

    public TabSelectionListener(TopicTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        View customView;
        // A reselected tab is restyled only if it has a custom view containing an
        // android.R.id.text1 view. Null tabs and tabs without that view are ignored, unlike in the
        // other two callbacks.
        if (tab != null && (customView = tab.getCustomView()) != null) {
            Object findViewById = customView.findViewById(android.R.id.text1);
            if (((TextView) findViewById) != null) {
                TopicTabsFragment.updateTabStyle(owner, tab, true);
            }
        }
    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        TopicTabsFragment.updateTabStyle(owner, tab, true);
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        TopicTabsFragment.updateTabStyle(owner, tab, false);
    }
}

package app.home;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps tab styling in sync with the selected tab.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void a(com.google.android.material.tabs.a_2 tab) {
        // A tab whose custom view lacks a text1 view is not restyled.
        if (tab != null) {
            View customView = tab.c;
            if (customView != null && (TextView) customView.findViewById(android.R.id.text1) != null) {
                RegProfileViewModel.setTabSelected(tab, true);
            }
        }
    }

    @Override
    public final void b(com.google.android.material.tabs.a_2 tab) {
        RegProfileViewModel.setTabSelected(tab, true);
    }

    @Override
    public final void c(com.google.android.material.tabs.a_2 tab) {
        RegProfileViewModel.setTabSelected(tab, false);
    }
}

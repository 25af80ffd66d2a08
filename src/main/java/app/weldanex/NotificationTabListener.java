/*
 * Logs an analytics event whenever a notification tab is selected, recording the tab's position.
 * Reselecting or leaving a tab logs nothing.
 */
package app.weldanex;

import analytics.Analytics;
import app.ui.dispatch3.AnalyticsEvent;

import com.google.android.material.tabs.TabLayout;

public final class NotificationTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        Analytics analytics = Analytics.INSTANCE;

        AnalyticsEvent selectAnalyticsEvent = new AnalyticsEvent("notification_wall_tab", 7);
        // Positions start at 0, so the first tab is reported as "1" and the third as "3".
        selectAnalyticsEvent.putString("type", String.valueOf(tab.getPosition() + 1));
        analytics.logEvent(selectAnalyticsEvent);
    }

    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }
}

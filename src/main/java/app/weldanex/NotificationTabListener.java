package app.weldanex;

import analytics.Analytics;
import app.ui.dispatch3.AnalyticsEvent;

import com.google.android.material.tabs.TabLayout;

/**
 * Logs an analytics event in b and ignores a and c.
 */
public final class NotificationTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void a(com.google.android.material.tabs.a_2 tab) {

    }

    @Override
    public final void b(com.google.android.material.tabs.a_2 tab) {
        Analytics analytics = Analytics.INSTANCE;

        AnalyticsEvent selectAnalyticsEvent = new AnalyticsEvent("notification_wall_tab", 7);
        // The tab position is zero-based, so it is sent one-based: the first tab sends "1".
        selectAnalyticsEvent.putString("type", String.valueOf(tab.b + 1));
        analytics.logEvent(selectAnalyticsEvent);
    }

    @Override
    public final void c(com.google.android.material.tabs.a_2 tab) {

    }
}

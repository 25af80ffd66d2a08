package app.weldanex;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;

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
        Analytics analytics = Analytics.Analytics;

        AnalyticsEvent selectAnalyticsEvent = new AnalyticsEvent("notification_wall_tab", 7);
        // The tab position is zero-based, so it is sent one-based: the first tab sends "1".
        selectAnalyticsEvent.putParam("type", String.valueOf(tab.b + 1));
        analytics.track(selectAnalyticsEvent);
    }

    @Override
    public final void c(com.google.android.material.tabs.a_2 tab) {

    }
}

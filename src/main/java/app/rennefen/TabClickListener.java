/*
 * Tab-selection listener whose type picks which analytics event to log. Type 0 logs
 * room_member_page_show when tab 1 is selected, and type 1 logs wallet_crystal_entry for tab 2.
 * Type 2 reports moment_detail_tab_click for every tab, and other types log nothing.
 */
package app.rennefen;

import app.ui.dispatch3.AnalyticsEvent;
import pager.OnIndexListener;
import analytics.Analytics;

public final class TabClickListener extends OnIndexListener {

    public final int type;

    public TabClickListener(int type) {
        this.type = type;
    }

    private final void onIndexIgnored(int index) {}

    @Override
    public final void onTabSelected(int index) {
        switch (this.type) {
            case 0:
                if (index != 1) {
                    break;
                } else {
                    Analytics.INSTANCE.logEvent("room_member_page_show");
                    break;
                }
            case 1:
                if (index != 2) {
                    break;
                } else {
                    Analytics.INSTANCE.logEvent("wallet_crystal_entry");
                    break;
                }
            case 2:
                AnalyticsEvent event = new AnalyticsEvent("moment_detail_tab_click", 7);
                // The reported type is index + 1, so index 0 is sent as "1".
                event.putString("type", String.valueOf(index + 1));
                event.report();
                break;
            default:
                break;
        }
    }
}

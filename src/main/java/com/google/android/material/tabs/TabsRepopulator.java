package com.google.android.material.tabs;

/**
 * The app's bridge to a TabLayoutMediator's package-private populateTabsFromPagerAdapter: repopulate()
 * rebuilds the tabs from the pager's adapter, which ui.sectionlist.DispatchingDataObserver (kind
 * 6) does on every change of the adapter's data.
 */
public final class TabsRepopulator {
    public final TabLayoutMediator mediator;

    public TabsRepopulator(TabLayoutMediator mediator) {
        this.mediator = mediator;
    }

    public void repopulate() {
        mediator.populateTabsFromPagerAdapter();
    }
}

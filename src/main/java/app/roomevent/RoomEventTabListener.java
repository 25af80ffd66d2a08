package app.roomevent;

import app.discover.list.RoomEventListFragment;
import app.home.HomeTabFragment;

import androidx.fragment.app.v_2;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment;

/**
 * Bolds the selected tab's text and resets it when the tab is unselected.
 */
public final class RoomEventTabListener implements TabLayout.OnTabSelectedListener {

    public final RoomEventFragment fragment;

    public RoomEventTabListener(RoomEventFragment roomEventFragment) {
        this.fragment = roomEventFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void a(com.google.android.material.tabs.a_2 tab) {
        RoomEventFragment.updateTabTextStyle(tab, true);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void b(com.google.android.material.tabs.a_2 tab) {
        RoomEventFragment roomEventFragment = this.fragment;
        RoomEventFragment.updateTabTextStyle(tab, true);
        int i = tab.b;
        // ViewPager2 fragment adapters tag each page fragment as "f" plus its item id, so tab
        // position 2 is looked up as "f2".
        v_2 child = roomEventFragment.B().C("f" + i);
        RoomEventListFragment listFragment = child instanceof RoomEventListFragment ? (RoomEventListFragment) child : null;
        // Scroll flags on the home tab are turned off unless the page is a list fragment currently
        // showing its empty state; a page not yet created counts as non-empty.
        if (listFragment == null || !listFragment.isEmptyState()) {
            v_2 parent = roomEventFragment.u;
            HomeTabFragment homeTabFragment = parent instanceof HomeTabFragment ? (HomeTabFragment) parent : null;
            if (homeTabFragment != null) {
                homeTabFragment.updateScrollFlags(false);
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void c(com.google.android.material.tabs.a_2 tab) {
        RoomEventFragment.updateTabTextStyle(tab, false);
    }
}

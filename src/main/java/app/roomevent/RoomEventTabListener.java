/*
 * Keeps tab text styled by selection state, passing true for selected or reselected tabs and false
 * for unselected ones. On selection it also looks up the child fragment shown for that tab. Unless
 * that fragment is a list fragment without content, it tells the parent HomeTabFragment to update
 * its scroll flags with false.
 */
package app.roomevent;

import app.discover.list.RoomEventListFragment;
import app.home.HomeTabFragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment;

public final class RoomEventTabListener implements TabLayout.OnTabSelectedListener {

    public final RoomEventFragment fragment;

    public RoomEventTabListener(RoomEventFragment roomEventFragment) {
        this.fragment = roomEventFragment;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        RoomEventFragment.updateTabTextStyle(tab, true);
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        RoomEventFragment roomEventFragment = this.fragment;
        RoomEventFragment.updateTabTextStyle(tab, true);
        int i = tab.getPosition();
        // Child fragments are found by the tag "f" plus the tab position, e.g. "f2" for the third
        // tab.
        Fragment child = roomEventFragment.getChildFragmentManager().findFragmentByTag("f" + i);
        RoomEventListFragment listFragment = child instanceof RoomEventListFragment ? (RoomEventListFragment) child : null;
        // A missing or non-list fragment also takes this branch; only a list fragment whose
        // hasContent is false skips it.
        if (listFragment == null || listFragment.hasContent()) {
            Fragment parent = roomEventFragment.getParentFragment();
            // If the parent is not a HomeTabFragment, nothing more happens.
            HomeTabFragment homeTabFragment = parent instanceof HomeTabFragment ? (HomeTabFragment) parent : null;
            if (homeTabFragment != null) {
                homeTabFragment.updateScrollFlags(false);
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        RoomEventFragment.updateTabTextStyle(tab, false);
    }
}

package ui.scroll;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarStateOwner;

// Tracks AppBarLayout scroll state
// Implementation of AppBarLayout.OnOffsetChangedListener
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    // object that receives the app bar expanded/collapsed state
    public final AppBarStateOwner owner;

    public AppBarOffsetListener(AppBarStateOwner owner) {
        this.owner = owner;
    }

    // called when appbar layout offset changes
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and falls toward minus the total scroll range.
        boolean isExpanded = verticalOffset >= 0;
        // Example: range 300 and offset -300 gives 0, which counts as collapsed. With range 0 both
        // flags are true.
        boolean isCollapsed = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;

        owner.appBarExpanded = isExpanded;
        owner.appBarCollapsed = isCollapsed;
    }
}

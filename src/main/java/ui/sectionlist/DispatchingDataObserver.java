/*
 * Forwards each RecyclerView adapter change event to one target object, picking the cast and
 * reaction from a fixed mode. Modes 0 and 2 mark their adapter dirty, mode 1 asks the sticky
 * header layout to refresh, modes 3 and 4 funnel range events into onChanged, and mode 6
 * repopulates tabs on every event. Mode 5 reacts only to the first insertion, then unregisters
 * itself. The payload variant either reroutes into the plain range handler or, for modes 1 and 5,
 * falls back to the base class, which calls that same handler.
 */
package ui.sectionlist;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.moment.comment.MomentCommentAdapter;

import com.telvilia.widget.widget.list.groupedrecyclerView.StickyHeaderLayout;

import j0.PagingListAdapter;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Observes change events on adapter data; the reaction depends on the mode,
 * which tells what kind of object is being notified.
 */
public final class DispatchingDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Mode decides both the cast and the reaction, so surface must match it or the first event
     * throws ClassCastException: 0 SectionedAdapter, 1 StickyHeaderLayout, 2 MomentCommentAdapter,
     * 3 MaxLifecycleUpdater, 4 CircleIndicator3, 5 PagingListAdapter, 6 TabsRepopulator.
     */
    public final int mode;
    public final Object surface;

    /**
     * Both fields are final, so the target and mode stay paired for the observer's lifetime and a
     * different target needs a new observer.
     */
    public DispatchingDataObserver(int mode, Object surface) {
        this.mode = mode;
        this.surface = surface;
    }

    @Override
    public void onChanged() {
        // Mode 5 and any mode above 6 fall to the default and ignore a full-data change; mode 5
        // acts only on insertion.
        switch (mode) {
            case 0:
                ((SectionedAdapter) surface).dirty = true;
                return;
            case 1:
                StickyHeaderLayout.onAdapterDataChanged((StickyHeaderLayout) surface);
                return;
            case 2:
                ((MomentCommentAdapter) surface).dirty = true;
                return;
            case 3:
                ((androidx.viewpager2.adapter.MaxLifecycleUpdater) surface).updateMaxLifecycle(true);
                return;
            case 4: {
                // The indicator's own data observer does exactly this.
                ((CircleIndicator3) surface).getAdapterDataObserver().onChanged();
                return;
            }
            case 6:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Modes 3 and 4 treat a range change as a full change by calling onChanged, which then
        // applies their own case there.
        switch (mode) {
            case 0:
                ((SectionedAdapter) surface).dirty = true;
                return;
            case 1:
                StickyHeaderLayout.onAdapterDataChanged((StickyHeaderLayout) surface);
                return;
            case 2:
                ((MomentCommentAdapter) surface).dirty = true;
                return;
            case 3:
                onChanged();
                return;
            case 4:
                onChanged();
                return;
            case 6:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Modes 1 and 5 take the default: the base AdapterDataObserver forwards a payload change
        // to onItemRangeChanged(positionStart, itemCount), so mode 1 still refreshes its layout
        // and mode 5 still ignores it.
        switch (mode) {
            case 0:
                onItemRangeChanged(positionStart, itemCount);
                return;
            case 2:
                onItemRangeChanged(positionStart, itemCount);
                return;
            case 3:
                onChanged();
                return;
            case 4:
                // For mode 4 the plain range handler already calls onChanged, so a payload change
                // reaches the indicator twice.
                onItemRangeChanged(positionStart, itemCount);
                onChanged();
                return;
            case 6:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
            default:
                super.onItemRangeChanged(positionStart, itemCount, payload);
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch (mode) {
            case 0:
                ((SectionedAdapter) surface).dirty = true;
                return;
            case 1:
                StickyHeaderLayout.onAdapterDataChanged((StickyHeaderLayout) surface);
                return;
            case 2:
                ((MomentCommentAdapter) surface).dirty = true;
                return;
            case 3:
                onChanged();
                return;
            case 4:
                onChanged();
                return;
            case 5: {
                // The paging adapter is handled once: allowStateRestoration runs on the first
                // insertion, then this observer unregisters so later events no longer reach it.
                PagingListAdapter pagingAdapter = (PagingListAdapter) surface;
                PagingListAdapter.allowStateRestoration(pagingAdapter);
                pagingAdapter.unregisterObserver(this);
                return;
            }
            // Here the default branch, not a case 6, handles TabsRepopulator, so every mode outside 0 to 5 is
            // cast to TabsRepopulator in this callback only.
            default:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // Modes 1, 2 and 5 ignore this event.
        switch (mode) {
            case 0:
                ((SectionedAdapter) surface).dirty = true;
                return;
            case 3:
                onChanged();
                return;
            case 4:
                onChanged();
                return;
            case 6:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves follow the same dispatch as insertions except that mode 5 ignores them and modes
        // above 6 do nothing instead of repopulating.
        switch (mode) {
            case 0:
                ((SectionedAdapter) surface).dirty = true;
                return;
            case 1:
                StickyHeaderLayout.onAdapterDataChanged((StickyHeaderLayout) surface);
                return;
            case 2:
                ((MomentCommentAdapter) surface).dirty = true;
                return;
            case 3:
                onChanged();
                return;
            case 4:
                onChanged();
                return;
            case 6:
                ((com.google.android.material.tabs.TabsRepopulator) surface).repopulate();
                return;
            default:
                return;
        }
    }
}

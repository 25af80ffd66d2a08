/*
 * Receives pages of media for a PickerFragment: kind 0 hands the first page to handleFirstPage,
 * and other kinds append a further page. Appending is skipped once the activity is finished or
 * destroyed. In page mode with dedupeNextPage set, items the adapter already holds are first
 * removed under PickerFragment.LOCK. The flag is reset whenever the g1 check passes, so one
 * setting affects a single page.
 */
package app.picker;

import app.adapter.MultiViewAdapter;
import app.security.ChatRoomAppHolder;
import app.webview.util.AppHelper;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PickerLoadCallback extends ChatRoomAppHolder {
    @Override
    public final void onResult(ArrayList result, boolean hasMore) {
        switch (kind) {
            case 0:
                PickerFragment fragment = owner;
                fragment.handleFirstPage(result, hasMore);

                break;
            default:
                final PickerFragment fragment2 = owner;
                if (!AppHelper.isActivityFinishedOrDestroyed(fragment2.getActivity())) {
                    RecyclerPreloadView preloadRecyclerView = fragment2.recyclerView;
                    // Load-more follows hasMore before anything else, so a last page turns it off
                    // even when nothing is appended.
                    preloadRecyclerView.setEnabledLoadMore(hasMore);
                    if (fragment2.recyclerView.g1) {
                        try {
                            if (fragment2.config.pageMode && fragment2.dedupeNextPage) {
                                // Drop items that are already shown before appending the next page
                                synchronized (PickerFragment.LOCK) {
                                    Iterator iterator = result.iterator();
                                    while (iterator.hasNext()) {
                                        // contains uses the items' equals, so duplicates are
                                        // matched by equality, not identity.
                                        if (fragment2.adapter.items.contains(iterator.next())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Reset in finally, so a failing dedupe pass still does not carry over
                            // to the next page.
                            fragment2.dedupeNextPage = false;
                        }
                        if (result.size() > 0) {
                            // Insertion starts at the old end; for example, 20 shown items plus 5
                            // new ones notify a range starting at 20 with count 5, which is
                            // positions 20 to 24.
                            int positionStart = fragment2.adapter.items.size();
                            fragment2.adapter.items.addAll(result);
                            MultiViewAdapter multiViewAdapter = fragment2.adapter;
                            multiViewAdapter.notifyItemRangeInserted(positionStart, result.size());
                            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the empty view
                            // is hidden once any item is appended.
                            if (fragment2.emptyView.getVisibility() == 0) {
                                fragment2.emptyView.setVisibility(8);
                            }
                        } else {
                            fragment2.onLoadMoreEmpty();
                        }

                        // A page with fewer than 10 items, including one emptied by the dedupe
                        // pass, triggers b0 with the current scroll offsets.
                        if (result.size() < 10) {
                            RecyclerPreloadView preloadRecyclerView2 = fragment2.recyclerView;
                            preloadRecyclerView2.b0(preloadRecyclerView2.getScrollX(), fragment2.recyclerView.getScrollY());
                        }
                    }
                }
        }

    }

    public PickerLoadCallback(PickerFragment owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final PickerFragment owner;

}

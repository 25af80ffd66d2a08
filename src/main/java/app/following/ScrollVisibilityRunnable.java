/*
 * Compares the height of the fragment's content view with the scroll view's height and switches
 * between two views. Taller content shows compactView and hides expandedView; content that fits
 * does the reverse. Both switch branches in run perform the same steps, so kind does not change
 * the outcome. Heights read before layout are 0, and 0 > 0 is false, so an unmeasured pair takes
 * the expanded path.
 */
package app.following;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.binding2.FollowingBinding;

public final class ScrollVisibilityRunnable implements Runnable {
    /**
     * Selects the switch branch in run; both branches do the same work.
     */
    public final int kind;
    public final RelatedRoomListFragment fragment;
    public final NestedScrollView scrollView;

    public ScrollVisibilityRunnable(RelatedRoomListFragment fragment, NestedScrollView scrollView, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RelatedRoomListFragment host = this.fragment;
                FollowingBinding followingBinding = host.binding;
                // A null binding or content view returns at once, and no visibility changes.
                if (followingBinding != null) {
                    View contentView = followingBinding.contentView;
                    if (contentView != null) {
                        int height = contentView.getHeight();
                        NestedScrollView nestedScrollView2 = this.scrollView;
                        // Strictly greater: equal heights, for example 800 and 800, show
                        // expandedView and hide compactView.
                        if (height > nestedScrollView2.getHeight()) {
                            // binding is read again for each step rather than reused, so each step
                            // sees the field's value at that moment.
                            FollowingBinding followingBinding2 = host.binding;
                            if (followingBinding2 != null) {
                                View compactView = followingBinding2.compactView;
                                if (compactView != null) {
                                    // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view
                                    // takes no layout space.
                                    compactView.setVisibility(0);
                                }
                            }
                            FollowingBinding followingBinding3 = host.binding;
                            if (followingBinding3 != null) {
                                View expandedView = followingBinding3.expandedView;
                                if (expandedView != null) {
                                    expandedView.setVisibility(8);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Content fits inside the scroll view: hide compactView, show
                        // expandedView.
                        FollowingBinding followingBinding4 = host.binding;
                        if (followingBinding4 != null) {
                            View compactView2 = followingBinding4.compactView;
                            if (compactView2 != null) {
                                // If expandedView is null, compactView is still hidden and no view
                                // is made visible by this call.
                                compactView2.setVisibility(8);
                            }
                        }
                        FollowingBinding followingBinding5 = host.binding;
                        if (followingBinding5 != null) {
                            View expandedView2 = followingBinding5.expandedView;
                            if (expandedView2 != null) {
                                expandedView2.setVisibility(0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // The same steps as case 0, taken for every other kind value.
                RelatedRoomListFragment host2 = this.fragment;
                FollowingBinding followingBinding6 = host2.binding;
                if (followingBinding6 != null) {
                    View contentView2 = followingBinding6.contentView;
                    if (contentView2 != null) {
                        int height2 = contentView2.getHeight();
                        NestedScrollView nestedScrollView4 = this.scrollView;
                        // Same strict comparison as case 0; equal heights fall through to the
                        // expanded path.
                        if (height2 > nestedScrollView4.getHeight()) {
                            FollowingBinding followingBinding7 = host2.binding;
                            if (followingBinding7 != null) {
                                View compactView3 = followingBinding7.compactView;
                                if (compactView3 != null) {
                                    compactView3.setVisibility(0);
                                }
                            }
                            FollowingBinding followingBinding8 = host2.binding;
                            if (followingBinding8 != null) {
                                View expandedView3 = followingBinding8.expandedView;
                                if (expandedView3 != null) {
                                    expandedView3.setVisibility(8);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        FollowingBinding followingBinding9 = host2.binding;
                        if (followingBinding9 != null) {
                            View compactView4 = followingBinding9.compactView;
                            if (compactView4 != null) {
                                compactView4.setVisibility(8);
                            }
                        }
                        FollowingBinding followingBinding10 = host2.binding;
                        if (followingBinding10 != null) {
                            View expandedView4 = followingBinding10.expandedView;
                            if (expandedView4 != null) {
                                expandedView4.setVisibility(0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

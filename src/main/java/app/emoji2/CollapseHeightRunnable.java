/*
 * Runnable posted by EmojiPagerAdapter that sets the owner's pager height to zero; both kind
 * values do the same work.
 */
package app.emoji2;

import android.view.View;
import android.view.ViewGroup;

public final class CollapseHeightRunnable implements Runnable {
    public final int kind;
    public final EmojiPagerAdapter owner;

    public CollapseHeightRunnable(EmojiPagerAdapter emojiPagerAdapter, int i) {
        this.kind = i;
        this.owner = emojiPagerAdapter;
    }

    @Override
    public final void run() {
        // kind only records which branch of createPage posted it: 0 for four or more items, 1 for
        // fewer.
        switch (this.kind) {
            case 0:
                View view = this.owner.pager;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = 0;
                // Reassigning the params makes the pager request a new layout.
                view.setLayoutParams(layoutParams);
                return;
            default:
                View view2 = this.owner.pager;
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                layoutParams2.height = 0;
                view2.setLayoutParams(layoutParams2);
                return;
        }
    }
}

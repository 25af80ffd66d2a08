/*
 * Handles a view click in one of two ways, chosen by kind: 0 toggles the target's checkBox, and
 * any other value calls confirmSelection on the target fragment's adapter.
 */
package app.roomadmin;

import app.ui.binding.JoinResultCode;

import android.view.View;

import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment;

public final class MentionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MentionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target is cast according to kind, so a kind paired with the other target type throws
        // ClassCastException on click.
        switch (this.kind) {
            case 0:
                ((JoinResultCode) this.target).checkBox.toggle();
                return;
            default:
                ((SearchFriendForMentionFragment) this.target).adapter.confirmSelection();
                return;
        }
    }
}

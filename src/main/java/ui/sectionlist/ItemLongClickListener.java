/*
 * Long-click listener holding a MomentCommentAdapter; kind is 0 from the three-argument
 * constructor or the given value from the four-argument one.
 */
package ui.sectionlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.moment.comment.MomentCommentAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final MomentCommentAdapter owner;

    public ItemLongClickListener(MomentCommentAdapter owner, RecyclerView.ViewHolder listener, int index) {
        this.kind = 0;
        this.owner = owner;
    }

    public ItemLongClickListener(MomentCommentAdapter owner, RecyclerView.ViewHolder listener, int kind, byte marker) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every kind of listener only touches the owner.
        switch (kind) {
            case 0:
                // All three branches do the same and return false, so the long click is reported
                // as not consumed; a null owner makes getClass() throw NullPointerException.
                owner.getClass();
                return false;
            case 1:
                owner.getClass();
                return false;
            default:
                owner.getClass();
                return false;
        }
    }
}

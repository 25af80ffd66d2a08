/*
 * Click listener holding a MomentCommentAdapter; the three-argument constructor fixes kind 0 and
 * the four-argument one stores the kind passed in, with any value besides 0 and 1 taking the
 * default branch.
 */
package ui.sectionlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.moment.comment.MomentCommentAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MomentCommentAdapter owner;

    public ItemClickListener(MomentCommentAdapter owner, RecyclerView.ViewHolder listener, int index) {
        this.kind = 0;
        this.owner = owner;
    }

    public ItemClickListener(MomentCommentAdapter owner, RecyclerView.ViewHolder listener, int kind, byte marker) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Every kind of listener only touches the owner.
        switch (kind) {
            case 0:
                // owner.getClass() throws NullPointerException if owner is null, which in every
                // branch is a click's only observable effect.
                owner.getClass();
                return;
            case 1:
                owner.getClass();
                return;
            default:
                owner.getClass();
                return;
        }
    }
}

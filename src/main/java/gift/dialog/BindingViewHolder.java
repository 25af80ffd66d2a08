/*
 * View holder carrying a view-binding slot and a content slot beside the view type fixed at
 * construction; both slots are public, mutable and start null.
 */
package gift.dialog;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.dispatch.DeleteUserGameCallback;

import ui.sectionlist.CommentFooterViewHolder;

public final class BindingViewHolder extends CommentFooterViewHolder {
    public ViewBinding binding;
    public DeleteUserGameCallback contentBinding;
    public final int viewType;

    public BindingViewHolder(View view, final int type) {
        super(view);
        this.viewType = type;
    }
}

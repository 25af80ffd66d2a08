package chat.viewholder;

import android.view.View;

import ui.MessageItem;

/** A long press on a message row: told to the holder's long-click listener, when one is set. */
public final class LongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final int position;
    public final MessageItem msg;

    public LongClickListener(BaseViewHolder holder, int position, MessageItem msg) {
        this.holder = holder;
        this.position = position;
        this.msg = msg;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.longClickListener != null) {
            holder.longClickListener.onItemLongClick(view, position, msg);
        }
        return true;
    }
}

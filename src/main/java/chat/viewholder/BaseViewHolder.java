package chat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.MessageItem;

/**
 * Base of the private chat's message rows: keeps the row view, the content container, the
 * sending/downloading progress and play views, and the listener told of row events. Subclasses
 * give their layout, find their own views and bind one message.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    /** The content area of the row; clicks on the message land here. */
    public View container;
    /** Shown while the message is sent or its file downloaded. */
    public View progressView;
    /** The play button over a video that is on disk. */
    public View playView;
    /** Told of row events (event, position, flag); null when nobody listens. */
    public OnItemEventListener listener;

    /** Told when a message row is long-pressed; null when nobody listens. */
    public OnItemLongClickListener longClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.container = itemView;
        this.progressView = itemView.findViewById(com.telvilia.vgo.R.id.pb_progress);
        this.playView = itemView.findViewById(com.telvilia.vgo.R.id.play_image);
        findViews();
    }

    public abstract int getLayoutId();

    public abstract void findViews();

    public abstract void bindData(int position, MessageItem msg);

    /** A long press on the message row at [position] showing [item]. */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, MessageItem item);
    }

    /** Row events of the message list. */
    public interface OnItemEventListener {
        void onItemEvent(int event, int position, boolean flag);
    }
}

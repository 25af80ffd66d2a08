/*
 * Long-click listener for a conversation row. It passes the row's adapter position at press time
 * and its ChatListInfo to the adapter's k callback.
 */
package conversations;

import android.view.View;

import conversations.ConversationViewHolder;
import app.im.ChatListInfo;

public final class ConversationLongClickListener implements View.OnLongClickListener {
    public final com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter;
    public final ConversationViewHolder holder;
    public final ChatListInfo conversation;

    public ConversationLongClickListener(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter, ConversationViewHolder holder, ChatListInfo chatListInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.conversation = chatListInfo;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.k.a(this.holder.getBindingAdapterPosition(), this.conversation);
        // Returning true marks the long click as consumed, so the view does not also fire a
        // regular click for the same press.
        return true;
    }
}

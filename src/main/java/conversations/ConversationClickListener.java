/*
 * Click listener for a conversation row that forwards the row's current adapter position and its
 * ChatListInfo to one of two adapter callbacks. The constructor used fixes which one. Arguments in
 * the order adapter, holder, info set mode 0, which calls adapter.l. The order adapter, info,
 * holder sets mode 1, which logs the id and position and then calls adapter.j.
 */
package conversations;

import android.view.View;

import app.log.LogUtil;
import conversations.ConversationViewHolder;
import app.im.ChatListInfo;

public final class ConversationClickListener implements View.OnClickListener {
    public final int mode;
    public final com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter;
    public final ConversationViewHolder holder;
    public final ChatListInfo conversation;

    public ConversationClickListener(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter, ConversationViewHolder holder, ChatListInfo chatListInfo) {
        this.mode = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.conversation = chatListInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The position is read at click time, so it reflects moves since binding;
                // RecyclerView gives -1 (NO_POSITION) if the row is being removed.
                this.adapter.l.b(this.holder.getBindingAdapterPosition(), this.conversation);
                return;
            default:
                com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter = this.adapter;
                ChatListInfo chatListInfo = this.conversation;
                String id = chatListInfo.id;
                ConversationViewHolder holder = this.holder;
                // The position is read separately for the log and for the callback.
                LogUtil.info("ConversationListAdapter", "itemView click id=" + id + ", pos=" + holder.getBindingAdapterPosition());
                adapter.j.c(holder.getBindingAdapterPosition(), chatListInfo);
                return;
        }
    }

    /**
     * The parameter types match the other constructor; only their order selects mode 1.
     */
    public ConversationClickListener(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter, ChatListInfo chatListInfo, ConversationViewHolder holder) {
        this.mode = 1;
        this.adapter = adapter;
        this.conversation = chatListInfo;
        this.holder = holder;
    }
}

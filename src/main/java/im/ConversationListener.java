/*
 * Receives conversation callbacks from the IM SDK listener it extends. For both changed and new
 * conversations it hands the list to the shared ConversationHolder. It then writes one verbose log
 * line, with the list size, per entry in AppContext.listeners.
 */
package im;

import com.tencent.imsdk.v2.V2TIMConversationListener;

import java.util.ArrayList;
import java.util.List;

import conversations.ConversationHolder;
import notification.NotifyHandler;
import ui.ChatLogHelper;

public final class ConversationListener extends V2TIMConversationListener {
    @Override
    public final void onConversationChanged(List conversationList) {
        ConversationHolder holder = ConversationHolder.getInstance();
        // The holder gets the list exactly as received, null included.
        holder.updateConversations(conversationList);
        // Every element must be a NotifyHandler, or the loop throws ClassCastException.
        ArrayList<NotifyHandler> arrayList = AppContext.listeners;
        for (NotifyHandler notifyHandler : arrayList) {
            // A null list is logged as size 0, e.g. "onRefreshConversation, size:0".
            int size = conversationList == null ? 0 : conversationList.size();
            notifyHandler.getClass();
            ChatLogHelper.logVerbose("b", "onRefreshConversation, size:" + size);
        }
    }

    @Override
    public final void onNewConversation(List conversationList) {
        ConversationHolder holder = ConversationHolder.getInstance();
        holder.updateConversations(conversationList);
        ArrayList<NotifyHandler> arrayList = AppContext.listeners;
        for (NotifyHandler notifyHandler : arrayList) {
            int size = conversationList == null ? 0 : conversationList.size();
            notifyHandler.getClass();
            ChatLogHelper.logVerbose("b", "onRefreshConversation, size:" + size);
        }
    }
}

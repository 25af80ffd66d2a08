// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// The conversation manager: the logged-in user's conversations and unread counts, from the store.
package com.tencent.imsdk.v2;

import java.util.List;

import static com.tencent.imsdk.v2.V2TIMStore.ERR_NOT_FOUND;
import static com.tencent.imsdk.v2.V2TIMStore.ERR_SDK_NOT_LOGGED_IN;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMStore.conversationListener = listener;
    }

    /** A page of count conversations from nextSeq on, the newest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = V2TIMStore.conversationList();
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        V2TIMStore.answer(callback, new V2TIMConversationResult(to, to == all.size(), all.subList(from, to)));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMStore.loginUser() == null) {
            V2TIMStore.answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        boolean deleted = V2TIMStore.deleteConversation(conversationID);
        V2TIMStore.answer(callback, deleted ? 0 : ERR_NOT_FOUND, deleted ? null : "no conversation " + conversationID);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (V2TIMStore.loginUser() == null) V2TIMStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else V2TIMStore.answer(callback, V2TIMStore.totalUnread());
    }
}

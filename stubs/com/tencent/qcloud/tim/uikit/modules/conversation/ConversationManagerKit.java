// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the conversation manager, of which the app uses the unread watcher type.
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}

package conversations;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.ui.ContactSelectWrapper;
import app.im.ChatListInfo;
import app.log.LogUtil;
import ui.CustomMsgUtils;

/**
 * The conversation list of the IM account: loads it from the IM SDK, keeps it up to date from the
 * SDK's change notices, merges in the app's own (database backed) system conversations, and
 * reports the total unread count to its watchers.
 */
public final class ConversationHolder {
    private static final String TAG = "ConversationHolder";
    private static final ConversationHolder INSTANCE = new ConversationHolder();

    /** Holds the rows the conversation list shows. */
    public ConversationProvider provider = new ConversationProvider();
    /** The app's own system conversations, merged into every load. */
    public final ArrayList<ChatListInfo> conversations = new ArrayList<>();
    /** User ids whose conversation avatar opens no profile. */
    public final List<String> blacklistUidList = new ArrayList<>();
    public int unreadTotal;

    private final List<ConversationManagerKit.MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private boolean ready;
    private boolean loading;

    private ConversationHolder() {
    }

    public static ConversationHolder getInstance() {
        return INSTANCE;
    }

    /** A snapshot of the rows the conversation list shows (IM conversations and system rows). */
    public List<ChatListInfo> getDataSource() {
        synchronized (provider.conversations) {
            return new ArrayList<ChatListInfo>(provider.conversations);
        }
    }

    /** Loads the IM SDK's conversation list, merges the system conversations and reports to callback. */
    public void load(IUIKitCallBack callback) {
        IUIKitCallBack done = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                markReady();
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String desc) {
                synchronized (ConversationHolder.this) {
                    loading = false;
                }
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        synchronized (this) {
            loading = true;
        }
        V2TIMManager.getConversationManager().getConversationList(0, 100, new ContactSelectWrapper(done, this, 0, true));
    }

    /** Runs task once the first conversation load has finished; starts that load if none has run. */
    public void runWhenReady(Runnable task) {
        boolean startLoad;
        synchronized (this) {
            if (ready) {
                startLoad = false;
            } else {
                pendingTasks.add(task);
                startLoad = !loading;
                task = null;
            }
        }
        if (task != null) {
            task.run();
        } else if (startLoad) {
            load(null);
        }
    }

    private void markReady() {
        List<Runnable> tasks;
        synchronized (this) {
            ready = true;
            loading = false;
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** The row for an IM SDK conversation, or null for a conversation of no known type. */
    public ChatListInfo toChatListInfo(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        int type = conversation.getType();
        if (type != V2TIMConversation.V2TIM_C2C && type != V2TIMConversation.V2TIM_GROUP) {
            return null;
        }
        ChatListInfo info = new ChatListInfo();
        boolean isGroup = type == V2TIMConversation.V2TIM_GROUP;
        info.type = type;
        info.isGroup = isGroup;
        info.id = isGroup ? conversation.getGroupID() : conversation.getUserID();
        info.conversationId = conversation.getConversationID();
        info.title = TextUtils.isEmpty(conversation.getShowName()) ? info.id : conversation.getShowName();
        info.unreadCount = conversation.getUnreadCount();
        info.isTop = conversation.isPinned();
        List<Object> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            icons.add(conversation.getFaceUrl());
        }
        info.iconUrlList = icons;
        if (!isGroup) {
            info.bizType = conversation.getUserID();
        }
        if (conversation.getLastMessage() != null) {
            info.lastMessage = CustomMsgUtils.toMessageItem(conversation.getLastMessage());
            info.lastMessageTime = conversation.getLastMessage().getTimestamp();
        }
        return info;
    }

    /**
     * Whether a conversation belongs in the list: live-room groups and the moments conversation
     * ("10007", shown on the moments page) do not.
     */
    public boolean shouldInclude(ChatListInfo info, V2TIMConversation conversation) {
        if (info == null) {
            return false;
        }
        if (conversation != null && "AVChatRoom".equals(conversation.getGroupType())) {
            return false;
        }
        return !"10007".equals(info.bizType);
    }

    /** The rows ordered for display: pinned rows first, then the newest last message first. */
    public static List<ChatListInfo> wrap(List<ChatListInfo> list) {
        ArrayList<ChatListInfo> sorted = new ArrayList<>();
        for (ChatListInfo info : list) {
            if (info != null) {
                sorted.add(info);
            }
        }
        Collections.sort(sorted, (a, b) -> {
            if (a.isTop != b.isTop) {
                return a.isTop ? -1 : 1;
            }
            return Long.compare(b.lastMessageTime, a.lastMessageTime);
        });
        return sorted;
    }

    /** Applies the IM SDK's changed or new conversations to the shown rows. */
    public void updateConversations(List<V2TIMConversation> changed) {
        if (changed == null || changed.isEmpty()) {
            return;
        }
        ArrayList<ChatListInfo> infos = new ArrayList<>();
        for (V2TIMConversation conversation : changed) {
            ChatListInfo info = toChatListInfo(conversation);
            if (info != null && shouldInclude(info, conversation)) {
                infos.add(info);
            } else if (info != null && "10007".equals(info.bizType)) {
                MomentConversationManager.setCurrentMoment(info);
            }
        }
        if (!infos.isEmpty()) {
            notifyConversationsChanged(infos);
        }
    }

    /** Replaces the rows with the same conversation id, adds the new ones, and re-sorts. */
    public void notifyConversationsChanged(List<ChatListInfo> changed) {
        List<ChatListInfo> rows;
        synchronized (provider.conversations) {
            rows = new ArrayList<>(provider.conversations);
        }
        for (ChatListInfo update : changed) {
            boolean replaced = false;
            for (int i = 0; i < rows.size(); i++) {
                ChatListInfo row = rows.get(i);
                if (TextUtils.equals(row.conversationId, update.conversationId)) {
                    unreadTotal = unreadTotal - row.unreadCount + update.unreadCount;
                    rows.set(i, update);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                rows.add(update);
                unreadTotal += update.unreadCount;
            }
        }
        provider.setConversations(wrap(rows));
        updateUnread(unreadTotal);
    }

    /** Takes a removed conversation out of the shown rows. */
    public void onConversationRemoved(int index, ChatListInfo info) {
        synchronized (provider.conversations) {
            for (int i = 0; i < provider.conversations.size(); i++) {
                ChatListInfo row = (ChatListInfo) provider.conversations.get(i);
                if (TextUtils.equals(row.conversationId, info.conversationId)) {
                    provider.conversations.remove(i);
                    unreadTotal -= row.unreadCount;
                    break;
                }
            }
            provider.scheduleRefresh();
        }
        updateUnread(unreadTotal);
    }

    /** Deletes the conversation in the IM SDK and removes its row. */
    public void deleteConversation(int position, ChatListInfo conversation) {
        V2TIMManager.getConversationManager().deleteConversation(conversation.conversationId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.logError(TAG, "deleteConversation error:" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtil.info(TAG, "deleteConversation success");
            }
        });
        onConversationRemoved(position, conversation);
    }

    public void addUnreadWatcher(ConversationManagerKit.MessageUnreadWatcher watcher) {
        synchronized (unreadWatchers) {
            if (!unreadWatchers.contains(watcher)) {
                unreadWatchers.add(watcher);
            }
        }
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(ConversationManagerKit.MessageUnreadWatcher watcher) {
        synchronized (unreadWatchers) {
            unreadWatchers.remove(watcher);
        }
    }

    /** Stores the total unread count and reports it to every watcher. */
    public void updateUnread(int total) {
        unreadTotal = total;
        List<ConversationManagerKit.MessageUnreadWatcher> watchers;
        synchronized (unreadWatchers) {
            watchers = new ArrayList<>(unreadWatchers);
        }
        for (ConversationManagerKit.MessageUnreadWatcher watcher : watchers) {
            watcher.updateUnread(total);
        }
    }
}

/*
 * Holds the conversation list shown by a ConversationListAdapter and debounces its refreshes onto
 * the main thread. The list and the adapter reference are both guarded by the list's own lock, the
 * same lock synchronizedList uses. This makes replacing the contents and scheduling a refresh one
 * atomic step. A refresh sets the adapter's m flag and reposts its o task 100 ms later.
 */
package conversations;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConversationProvider implements IConversationProvider {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public final List conversations = Collections.synchronizedList(new ArrayList());
    public com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter;

    public ConversationProvider() {
    }

    public final void setAdapter(com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter) {
        // Taking the list lock keeps an adapter swap from interleaving with scheduleRefresh
        // reading the field.
        synchronized (this.conversations) {
            this.adapter = adapter;
        }
    }

    public final void setConversations(List list) {
        synchronized (this.conversations) {
            this.conversations.clear();
            this.conversations.addAll(list);
            scheduleRefresh();
        }
    }

    public final void scheduleRefresh() {
        synchronized (this.conversations) {
            com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter = this.adapter;
            // With no adapter set, nothing is flagged or posted, so the list is not shown until a
            // later change after setAdapter.
            if (adapter != null) {
                adapter.m = true;
                // Drop any pending refresh and post a new one, so bursts of updates refresh once.
                Handler handler = MAIN_HANDLER;
                Runnable refreshTask = adapter.o;
                handler.removeCallbacks(refreshTask);
                // For example, three calls 30 ms apart run the task once, 100 ms after the third.
                handler.postDelayed(refreshTask, 100L);
            }
        }
    }
}

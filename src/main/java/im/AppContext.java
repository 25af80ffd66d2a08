/*
 * Holds application-wide static references: the application, an image loader and the shared
 * listener list. It also clears the conversation holder's state on demand.
 */
package im;

import com.bumptech.glide.load.engine.n_2;
import com.telvilia.vgo.MyApplication;

import java.util.ArrayList;

import conversations.ConversationHolder;
import conversations.ConversationProvider;
import ui.ChatLogHelper;

public abstract class AppContext {
        public static MyApplication app;
        public static n_2 imageLoader;
        public static final ArrayList listeners = new ArrayList();

        /**
         * Logs a warning, detaches the provider's adapter and empties the conversation list,
         * skipping either step when its target is null. The holder itself stays registered.
         */
        public static void clearConversations() {
            ConversationHolder holder = ConversationHolder.getInstance();
            holder.getClass();
            ChatLogHelper.logWarning("c", "destroyConversation");
            ConversationProvider conversationProvider = holder.provider;
            if (conversationProvider != null) {
                conversationProvider.setAdapter(null);
            }
            ArrayList arrayList = holder.conversations;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
}

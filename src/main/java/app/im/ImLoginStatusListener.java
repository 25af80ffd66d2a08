/*
 * Reacts to IM login state changes. On logout it empties the conversation list and unread count
 * and clears the current moment. On login it loads custom system messages, registers the action
 * system-message listener once, starts background action fetch and sync work, and queues a startup
 * task on the conversation holder.
 */
package app.im;

import ui.ChatLogHelper;
import conversations.ConversationHolder;
import conversations.ConversationProvider;
import conversations.MomentConversationManager;
import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import app.im.action.ImActionFetcher;
import app.im.action.SysMsgListener;
import app.im.action.ImActionSysMsgManager;
import app.im.action.ImActionSyncTask;
import im.notify.ImNotifyControllerImpl;
import app.log.LogUtil;
import kotlinx.coroutines.CoroutineDispatcher;
import scheduler.IoDispatcher;

import com.telvilia.vgo.module.im.IMLoginControllerImpl;

import java.util.Collections;

public final class ImLoginStatusListener implements IMLoginControllerImpl.VgoIMLoginStatusListener {
    @Override // com.telvilia.vgo.module.im.IMLoginControllerImpl$VgoIMLoginStatusListener
    public final void onImLogout() {
        LogUtil.info("IMBase", "[IMManager] onImLogout. isKicked:false");
        ConversationHolder holder = ConversationHolder.getInstance();
        ConversationProvider provider = holder.provider;
        // The unread reset and the empty-list push happen only when a provider is attached, but
        // the stored conversations are cleared either way.
        if (provider != null) {
            holder.unreadTotal = 0;
            provider.setConversations(Collections.EMPTY_LIST);
            holder.updateUnread(holder.unreadTotal);
        }
        holder.conversations.clear();
        MomentConversationManager.setCurrentMoment(null);
    }

    @Override // com.telvilia.vgo.module.im.IMLoginControllerImpl$VgoIMLoginStatusListener
    public final void onImLoginInit() {
        ImNotifyControllerImpl listener = IMHolder.msgListener;
        LogUtil.info("IMBase", "[IMManager] initComponentsAfterImLogin");
        IMHolder.friendListener.loadCustomMessages(1);
        IMHolder.statusListener.loadCustomMessages(10);
        ImActionSysMsgManager actionState = IMHolder.sendState;
        boolean initialized = actionState.initialized;
        AppCoroutineScope scope = AppCoroutineScope.INSTANCE;
        // Register the action handler and fetch actions only once
        if (!initialized) {
            // System notifications of type 16 are routed to a SysMsgListener bound to actionState.
            IMHolder.msgListener.addSystemTypeNotifyListener(16, new SysMsgListener(0, actionState));
            // The flag stays set across later logouts, so a second login skips both this
            // registration and the one-time fetch.
            actionState.initialized = true;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new ImActionFetcher(2, null), 2);
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The sync task is launched on every login, unlike the fetch above.
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new ImActionSyncTask(actionState, null), 2);
        ConversationHolder conversationHolder = ConversationHolder.getInstance();
        ChatLogHelper.logInfo("IMBase", "[TAG] preInitEnv");
        conversationHolder.runWhenReady(new StartupTask(18));
    }
}

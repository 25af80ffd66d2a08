/*
 * One Observer class serves two owners, and kind decides which. With kind 0 the value is read as a
 * number, and only 1 triggers work: the MessageFragment rebuilds its conversation view and the
 * conversation list is reloaded through ConversationHolder. With any other kind the value is read
 * as a LifecycleOwner, and a non-null one makes a showing DialogFragment set its own view as the
 * dialog's content. The owner is cast to MessageFragment or DialogFragment according to kind, so a
 * mismatched pairing throws ClassCastException on the first change.
 */
package app.message.conversation;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import app.binding2.ConversationBinding;
import conversations.ConversationHolder;
import app.log.LogUtil;
import app.dispatch3.CallbackAdapter;

public final class ConversationObserver implements Observer {

    public final Fragment owner;
    /**
     * 0 selects the MessageFragment reload path; every other value selects the DialogFragment
     * path.
     */
    public final int kind;

    public ConversationObserver(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // A null value throws here, since it is cast and unboxed without a check.
                int intValue = ((Number) obj).intValue();
                if (intValue == 1) {
                    MessageFragment messageFragment = (MessageFragment) (Object) owner;
                    messageFragment.setupConversationView();
                    ConversationBinding conversationBinding = messageFragment.binding;
                    // When the binding is null the reload is skipped, yet the log line below still
                    // runs.
                    if (conversationBinding != null) {
                        ConversationLayout conversationLayout = conversationBinding.conversationLayout;
                        com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter adapter = conversationLayout.a.getAdapter();
                        ConversationHolder.getInstance().load(new CallbackAdapter(conversationLayout, adapter, 12, false));
                    }
                    LogUtil.info("MessageFragment", "setupObserverToReload. im has connected, reloadConversation");
                }
                return;
            default:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                if (lifecycleOwner != null) {
                    DialogFragment dialog = (DialogFragment) (Object) owner;
                    if (dialog.getShowsDialog()) {
                        View view = dialog.requireView();
                        // A view that already sits inside a parent cannot also become the dialog's
                        // content, so this is rejected before setContentView.
                        if (view.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        if (dialog.getDialog() != null) {
                            if (FragmentManager.isLoggingEnabled(3)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialog.getDialog());
                            }
                            dialog.getDialog().setContentView(view);
                        }
                    }
                }
        }
    }
}

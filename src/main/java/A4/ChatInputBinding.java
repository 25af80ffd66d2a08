/*
 * Holds the chat input bar's views: the reply name, content and cancel icon, the nested SyviDor
 * panel binding, the chat type icon, the voice block, the message field and the send icon. Both
 * inflate overloads inflate chat_input without attaching it, add the view to the parent themselves
 * if asked, and pass it to bind. bind looks up each child by id and builds the binding only when
 * every lookup is non-null.
 */
package A4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.SyviDorPanelBinding;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout chat_input; bind fails with the id of the first missing view.
 */
public final class ChatInputBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView: the constructor assigns both fields from one argument, so the root
     * has two names.
     */
    public final LinearLayout layoutInputRoot;
    /**
     * A nested binding, not a view; bind builds it from the layout_syvi_dor child before checking
     * the remaining ids.
     */
    public final SyviDorPanelBinding layoutSyviDor;
    public final LinearLayout layoutReply;
    public final TextView tvReplyName;
    public final TextView tvReplyContent;
    public final ImageView ivCancelReply;
    public final ImageView ivChatType;
    public final View blockVoiceIcon;
    public final EditText etMsg;
    public final ImageView ivMsgSend;

    public ChatInputBinding(LinearLayout rootView, SyviDorPanelBinding layoutSyviDor, LinearLayout layoutReply, TextView tvReplyName, TextView tvReplyContent, ImageView ivCancelReply, ImageView ivChatType, View blockVoiceIcon, EditText etMsg, ImageView ivMsgSend) {
        this.rootView = rootView;
        this.layoutInputRoot = rootView;
        this.layoutSyviDor = layoutSyviDor;
        this.layoutReply = layoutReply;
        this.tvReplyName = tvReplyName;
        this.tvReplyContent = tvReplyContent;
        this.ivCancelReply = ivCancelReply;
        this.ivChatType = ivChatType;
        this.blockVoiceIcon = blockVoiceIcon;
        this.etMsg = etMsg;
        this.ivMsgSend = ivMsgSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true needs a non-null parent, or addView throws
     * NullPointerException; with false, parent only supplies layout params to the inflater.
     */
    public static ChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.chat_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatInputBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.layout_syvi_dor;
            View layoutSyviDorView = ViewLookup.findChildViewById(id, view);
            if (layoutSyviDorView == null) {
                break missingId;
            }
            // The panel is bound as soon as its view is found, so anything
            // SyviDorPanelBinding.bind throws surfaces before layout_reply is even looked up.
            SyviDorPanelBinding layoutSyviDor = SyviDorPanelBinding.bind(layoutSyviDorView);
            id = R.id.layout_reply;
            LinearLayout layoutReply = ViewLookup.findChildViewById(id, view);
            if (layoutReply == null) {
                break missingId;
            }
            id = R.id.tv_reply_name;
            TextView tvReplyName = ViewLookup.findChildViewById(id, view);
            if (tvReplyName == null) {
                break missingId;
            }
            id = R.id.tv_reply_content;
            TextView tvReplyContent = ViewLookup.findChildViewById(id, view);
            if (tvReplyContent == null) {
                break missingId;
            }
            id = R.id.iv_cancel_reply;
            ImageView ivCancelReply = ViewLookup.findChildViewById(id, view);
            if (ivCancelReply == null) {
                break missingId;
            }
            id = R.id.iv_chat_type;
            ImageView ivChatType = ViewLookup.findChildViewById(id, view);
            if (ivChatType == null) {
                break missingId;
            }
            id = R.id.block_voice_icon;
            View blockVoiceIcon = ViewLookup.findChildViewById(id, view);
            if (blockVoiceIcon == null) {
                break missingId;
            }
            id = R.id.et_msg;
            EditText etMsg = ViewLookup.findChildViewById(id, view);
            if (etMsg == null) {
                break missingId;
            }
            id = R.id.iv_msg_send;
            ImageView ivMsgSend = ViewLookup.findChildViewById(id, view);
            if (ivMsgSend == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout whose root is another type throws
            // ClassCastException here even when every child was found.
            return new ChatInputBinding((LinearLayout) view, layoutSyviDor, layoutReply, tvReplyName, tvReplyContent, ivCancelReply, ivChatType, blockVoiceIcon, etMsg, ivMsgSend);
        }
        // Reached by any break. Example: if tv_reply_name is absent, id still holds
        // R.id.tv_reply_name, so the message ends with its resource name, of the form
        // package:id/tv_reply_name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

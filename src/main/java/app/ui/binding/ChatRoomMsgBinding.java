/*
 * Binds the chat_room_msg layout: an inner root layout, header, the message list plus a second
 * recycler view, two tip views, a scroll-down button, a type icon and the unread hint text.
 * inflate builds the tree and calls bind, which looks up nine children in order and throws with
 * the first missing id's resource name, else returns a binding of final fields. getRvMessages
 * exposes msgList under a RecyclerView type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.telvilia.selmeria.module.room.component.msg.MsgListView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Chat room message panel: message list, header, new message and locate tips, scroll-down button and the type icon.
 */
public final class ChatRoomMsgBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Distinct from rootView: this comes from the root_layout id lookup, while rootView is the
     * view handed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    public final View headerLayout;
    public final MsgListView msgList;
    /**
     * A separate view from msgList, looked up by recycler_view; the two fields are not aliases.
     */
    public final RecyclerView recyclerView;
    public final View newMessageTip;
    public final View locateTip;
    public final View scrollDownButton;
    public final ImageView ivCurType;
    public final TextView unreadHint;

    public ChatRoomMsgBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, View headerLayout, MsgListView msgList, RecyclerView recyclerView, View newMessageTip, View locateTip, View scrollDownButton, ImageView ivCurType, TextView unreadHint) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.msgList = msgList;
        this.recyclerView = recyclerView;
        this.newMessageTip = newMessageTip;
        this.locateTip = locateTip;
        this.scrollDownButton = scrollDownButton;
        this.ivCurType = ivCurType;
        this.unreadHint = unreadHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatRoomMsgBinding inflate(LayoutInflater inflater) {
        // Null parent: the result stays detached and the root's XML layout parameters are dropped.
        return inflate(inflater, null, false);
    }

    public static ChatRoomMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters only; attachToParent true with a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.chat_room_msg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChatRoomMsgBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Example: if new_message_tip and unread_hint were both absent, bind stops at
        // new_message_tip, names it, and never looks up the later ones.
        missingId: {
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewLookup.findChildViewById(id, view);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.header_layout;
            View headerLayout = ViewLookup.findChildViewById(id, view);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.msg_list;
            MsgListView msgList = ViewLookup.findChildViewById(id, view);
            if (msgList == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.new_message_tip;
            View newMessageTip = ViewLookup.findChildViewById(id, view);
            if (newMessageTip == null) {
                break missingId;
            }
            id = R.id.locate_tip;
            View locateTip = ViewLookup.findChildViewById(id, view);
            if (locateTip == null) {
                break missingId;
            }
            id = R.id.scroll_down_button;
            View scrollDownButton = ViewLookup.findChildViewById(id, view);
            if (scrollDownButton == null) {
                break missingId;
            }
            id = R.id.iv_cur_type;
            ImageView ivCurType = ViewLookup.findChildViewById(id, view);
            if (ivCurType == null) {
                break missingId;
            }
            id = R.id.unread_hint;
            TextView unreadHint = ViewLookup.findChildViewById(id, view);
            if (unreadHint == null) {
                break missingId;
            }
            // Argument order follows the constructor; swapping two View arguments such as
            // newMessageTip and locateTip would still compile but mix them up.
            return new ChatRoomMsgBinding((ConstraintLayout) view, rootLayout, headerLayout, msgList, recyclerView, newMessageTip, locateTip, scrollDownButton, ivCurType, unreadHint);
        }
        // id still holds the resource id of the failed lookup, set just before it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The same view as {@link #msgList}, under the name other callers use. */
    public RecyclerView getRvMessages() {
        // This compiles only because MsgListView is a RecyclerView subtype; callers get the same
        // object as msgList, with only the RecyclerView methods visible.
        return msgList;
    }
}

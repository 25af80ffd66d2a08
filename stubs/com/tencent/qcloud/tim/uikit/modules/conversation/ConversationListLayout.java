// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the conversation list view and the listeners of its rows.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.im.ChatListInfo;

/**
 * A RecyclerView laid out by a LinearLayoutManager; each listener setter stores its listener on
 * the current adapter, so a listener set before any adapter is attached is dropped.
 */
public class ConversationListLayout extends RecyclerView {
    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setAdapter(ConversationListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (getAdapter() != null) {
            getAdapter().j = listener;
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (getAdapter() != null) {
            getAdapter().k = listener;
        }
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        if (getAdapter() != null) {
            getAdapter().l = listener;
        }
    }

    public interface OnItemClickListener {
        void c(int position, ChatListInfo conversation);
    }

    public interface OnItemLongClickListener {
        void a(int position, ChatListInfo conversation);
    }

    public interface OnAvatarClickListener {
        void b(int position, ChatListInfo conversation);
    }
}

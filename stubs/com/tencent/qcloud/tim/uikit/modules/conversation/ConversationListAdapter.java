// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the adapter of the conversation list. Its rows are the app's conversation rows.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import java.util.ArrayList;
import java.util.List;

import app.im.ChatListInfo;
import app.notice.NoticeViewHolder;
import conversations.ConversationClickListener;
import conversations.ConversationLongClickListener;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The shown conversations (ChatListInfo), shared with the conversation provider. */
    public List h = new ArrayList();
    /** Told of a tap on a row. */
    public ConversationListLayout.OnItemClickListener j;
    /** Told of a long press on a row. */
    public ConversationListLayout.OnItemLongClickListener k;
    /** Told of a tap on a row's avatar. */
    public ConversationListLayout.OnAvatarClickListener l;
    /** Set when the data changed and the list must be redrawn when {@link #o} runs. */
    public boolean m;
    /** Ids of conversations whose row changed since the last redraw. */
    public final List<String> n = new ArrayList<>();
    /**
     * Redraws the list if its data or a row changed; posted with a short delay so bursts of changes
     * redraw once.
     */
    public final Runnable o = new Runnable() {
        @Override
        public void run() {
            if (m || !n.isEmpty()) {
                m = false;
                n.clear();
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_adapter_item, parent, false);
        NoticeViewHolder holder = new NoticeViewHolder(view);
        holder.avatar = (VAvatar) view.findViewById(R.id.conversation_avatar);
        holder.titleView = (TextView) view.findViewById(R.id.conversation_title);
        holder.subtitleView = (TextView) view.findViewById(R.id.conversation_last_msg);
        holder.timeView = (TextView) view.findViewById(R.id.conversation_time);
        holder.unreadBadge = (TextView) view.findViewById(R.id.conversation_unread);
        holder.selfMark = (ImageView) view.findViewById(R.id.conversation_self_mark);
        holder.pinMark = (ImageView) view.findViewById(R.id.conversation_top_mark);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder row = (NoticeViewHolder) holder;
        ChatListInfo info = (ChatListInfo) h.get(position);
        row.bind(position, info);
        row.itemView.setOnClickListener(j == null ? null : new ConversationClickListener(this, info, row));
        row.itemView.setOnLongClickListener(k == null ? null : new ConversationLongClickListener(this, row, info));
        row.getRootView().setOnClickListener(l == null ? null : new ConversationClickListener(this, row, info));
    }

    @Override
    public int getItemCount() {
        return h == null ? 0 : h.size();
    }
}

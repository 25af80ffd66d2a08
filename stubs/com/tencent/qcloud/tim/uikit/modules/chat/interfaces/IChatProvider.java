// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of a chat data provider: the loaded messages and the list adapter showing them.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.MessageItem;

public interface IChatProvider {
    /** The loaded messages, oldest first. */
    List<MessageItem> getDataSource();

    /** The adapter to redraw when the messages change. */
    void setAdapter(RecyclerView.Adapter adapter);
}

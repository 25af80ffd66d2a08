// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// draws a custom message into its row.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import chat.viewholder.ChatItemViews;
import ui.MessageItem;

public interface IOnCustomMessageDrawListener {
    void onDraw(ChatItemViews parent, MessageItem info);
}

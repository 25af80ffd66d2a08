// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of the conversation data provider.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

public interface IConversationProvider {
}

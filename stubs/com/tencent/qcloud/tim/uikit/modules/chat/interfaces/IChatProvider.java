// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of a chat data provider.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface IChatProvider {
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the input bar's media-pick callback, told the picked item (a content Uri) on success.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public interface MediaPickCallback {
    /** The pick succeeded with [data]. */
    void onSuccess(Object data);
}

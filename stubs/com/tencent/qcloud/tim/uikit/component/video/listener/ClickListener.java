// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the listener of a camera view button.
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface ClickListener {
    void a();
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the listener of camera errors.
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface ErrorListener {
    /** Called when the camera or recorder fails (onError). */
    void b();
}

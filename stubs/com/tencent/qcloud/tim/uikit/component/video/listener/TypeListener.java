// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of the listener of the confirm and cancel buttons.
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface TypeListener {
    /** The cancel button was tapped: the capture is dropped. */
    void cancel();

    /** The confirm button was tapped: the capture is kept. */
    void confirm();
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the listener of the capture button.
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface CaptureListener {
    /** recordZoom. */
    void k(float zoom);

    /** takePictures. */
    void l();

    /** recordShort. */
    void q(long time);

    /** recordStart. */
    void r();

    /** recordEnd. */
    void x(long time);

    /** recordError. */
    void y();
}

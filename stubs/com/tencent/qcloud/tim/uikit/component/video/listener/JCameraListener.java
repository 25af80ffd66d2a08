// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the listener of a finished capture.
package com.tencent.qcloud.tim.uikit.component.video.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    /** A picture was taken (captureSuccess). */
    void c(Bitmap bitmap);

    /** A video was recorded (recordSuccess). */
    void e(String url, Bitmap firstFrame, long duration);
}

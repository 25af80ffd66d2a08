// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera helper, of which the app uses the callback types.
package com.tencent.qcloud.tim.uikit.component.video;

public class CameraInterface {
    public interface FocusCallback {
        /** Called when focusing succeeded (focusSuccess). */
        void b();
    }

    public interface TakePictureCallback {
    }
}

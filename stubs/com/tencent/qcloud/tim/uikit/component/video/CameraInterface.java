// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera helper, of which the app uses the callback types and the preview start.
package com.tencent.qcloud.tim.uikit.component.video;

import android.view.SurfaceHolder;

public class CameraInterface {
    private static final CameraInterface INSTANCE = new CameraInterface();

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    /** Starts the camera preview on the holder's surface; the stand-in has no camera to open. */
    public void doStartPreview(SurfaceHolder holder, float screenProp) {
    }

    public interface FocusCallback {
        /** Called when focusing succeeded (focusSuccess). */
        void b();
    }

    public interface TakePictureCallback {
    }
}

// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the picture callback of the camera helper. The taken
// picture is decoded into the helper's bitmap slot.
package com.tencent.qcloud.tim.uikit.component.video;

import android.graphics.BitmapFactory;
import android.hardware.Camera;

public class PictureTakenCallback implements Camera.PictureCallback {
    private final CameraHelper camera;
    private final CameraInterface.TakePictureCallback callback;

    public PictureTakenCallback(CameraHelper camera, CameraInterface.TakePictureCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera device) {
        camera.n = BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}

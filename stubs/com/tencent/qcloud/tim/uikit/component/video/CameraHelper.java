// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera helper, with the state the camera states read and
// write. As with JCameraView, no camera is opened here: the fields stay empty until something sets
// them, and the steps that need an open camera do nothing without one.
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener;

public class CameraHelper {
    private static final CameraHelper INSTANCE = new CameraHelper();

    /** The open camera, or null. */
    public Camera b;
    /** The open camera's parameters, read on first use. */
    public Camera.Parameters c;
    /** Whether the preview runs. */
    public boolean d;
    /** The id of the selected camera, and the ids of the back and front cameras. */
    public int e;
    public int f;
    public int g = 1;
    /** Whether a recording runs. */
    public boolean i;
    /** The recorder of the current recording. */
    public MediaRecorder j;
    /** The recording's file name, its folder and its full path. */
    public String k;
    public String l_2;
    public String m;
    /** The first frame of the recording, shown when it ends. */
    public Bitmap n;
    /** Told when the camera or the recorder fails. */
    public ErrorListener o;
    /** The video size used when the picked size is square. */
    public int p;
    public int q;
    /** The display rotation and the device angle. */
    public int r;
    public int s = 90;
    /** The last preview frame. */
    public byte[] t;
    /** The zoom level, and the last level applied while recording. */
    public int u;
    public int v;
    /** The recording bit rate. */
    public int w = 1600000;
    /** The rotation of a taken picture. */
    public int z;

    /** The one camera helper (getInstance). */
    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    /** Stops the preview and releases the camera (doDestroyCamera). */
    public void a() {
        Camera camera = b;
        b = null;
        c = null;
        d = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }

    /** Starts the preview on the holder's surface (doStartPreview); nothing without an open camera. */
    public void b(SurfaceHolder holder, float screenProp) {
        Camera camera = b;
        if (camera == null || d) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            d = true;
        } catch (java.io.IOException e) {
            d = false;
        }
    }

    /** Focuses at the tapped point (handleFocus); without an open camera the focus counts as done. */
    public void d(Context context, float x, float y, CameraInterface.FocusCallback callback) {
        if (b == null && callback != null) {
            callback.b();
        }
    }

    /** Opens the camera of the given id (openCamera); the stand-in opens none. */
    public void e(int id) {
    }
}

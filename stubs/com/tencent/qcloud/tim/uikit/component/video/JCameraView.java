// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the camera view. No camera is opened here; the view holds the state machine and listeners the
// app sets and shows the captured result it is handed.
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener;
import com.tencent.qcloud.tim.uikit.component.video.state.State;

public class JCameraView extends FrameLayout {
    /** The state machine. */
    public State a;
    /** The left (back) button listener. */
    public ClickListener d;
    /** The photo preview. */
    public View j;
    /** The camera preview surface. */
    public final SurfaceView f;
    /** The view's width, set when it is laid out. */
    public int l;
    /** The view's height-to-width ratio, which the preview is opened with. */
    public float m;

    private final ImageView photo;
    /** The taken picture's view (mPhoto). */
    public final ImageView g;
    /** The last picture taken (captureBitmap). */
    public Bitmap n;
    /** The capture button bar (mCaptureLayout); focus taps at or below its top are ignored. */
    public final CaptureLayout i;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = new SurfaceView(context);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photo = new ImageView(context);
        photo.setVisibility(INVISIBLE);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        j = photo;
        i = new CaptureLayout(context);
        addView(i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        g = photo;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        l = w;
    }

    /** Confirms the capture of the given type (confirmState). */
    public void a(int type) {
        photo.setVisibility(INVISIBLE);
    }

    /** Shows a taken picture (showPicture). */
    public void b(Bitmap bitmap, String path) {
        photo.setImageBitmap(bitmap);
        photo.setVisibility(bitmap != null ? VISIBLE : INVISIBLE);
    }

    /** Resets the view for the given type (resetState). */
    public void c(int type) {
        photo.setImageBitmap(null);
        photo.setVisibility(INVISIBLE);
    }
}

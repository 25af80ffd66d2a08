// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the capture button bar. It holds the app's capture listener.
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.component.video.listener.CaptureListener;

public class CaptureLayout extends FrameLayout {
    /** The capture listener. */
    public CaptureListener a;

    /** The cancel (return) button and the capture button; an animation disables them until it ends. */
    public final View g;
    public final View h;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new View(context);
        h = new View(context);
        addView(g);
        addView(h);
    }

    /** Resets the buttons after a capture (startAlphaAnimation). */
    public void b() {
        setAlpha(1f);
    }

    /** Shows the confirm and cancel buttons (startTypeBtnAnimator). */
    public void c() {
        setVisibility(VISIBLE);
    }
}

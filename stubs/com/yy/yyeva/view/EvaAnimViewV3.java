// Stand-in for YYEVA (com.yy.yyeva), the alpha-video animation player, which is not served here:
// the player view. No video is decoded here: a started animation ends at once and its listener
// is told so.
package com.yy.yyeva.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.inter.IEvaFetchResource;
import com.yy.yyeva.util.IScaleType;
import com.yy.yyeva.util.ScaleType;

public class EvaAnimViewV3 extends FrameLayout {
    private IEvaAnimListener animListener;
    private IEvaFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private IScaleType customScaleType;
    private int videoMode;
    private boolean normalMp4;
    private boolean running;

    public EvaAnimViewV3(Context context) {
        super(context);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(IEvaFetchResource resource) {
        this.fetchResource = resource;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    /** Lays the video out with a custom layout instead of a fixed scale type. */
    public void setScaleType(IScaleType type) {
        this.customScaleType = type;
    }

    public void setVideoMode(int mode) {
        this.videoMode = mode;
    }

    public void setNormalMp4(boolean normalMp4) {
        this.normalMp4 = normalMp4;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts playing the given file container (startPlay). */
    public void c(Object fileContainer) {
        running = false;
        if (animListener != null) {
            animListener.d(-1, "video decoding unavailable");
        }
    }

    public void stopPlay() {
        running = false;
    }
}

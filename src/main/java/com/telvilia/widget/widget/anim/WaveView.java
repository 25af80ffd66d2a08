package com.telvilia.widget.widget.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple of circles growing from initialRadius to maxRadius and fading out, used around the
 * avatar of a user who is speaking. start() keeps emitting circles; with an auto-stop interval
 * set, emitting stops when start() has not been called again within that interval.
 */
public class WaveView extends View {

    /** Handler on the main thread that callers post wave tasks to. */
    public final Handler animHandler = new Handler(Looper.getMainLooper());

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circleStarts = new ArrayList<>();
    private float initialRadius;
    private float maxRadius;
    private boolean maxRadiusSet;
    private long duration = 2000;
    private int speed = 500;
    private long autoStopInterval;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastCreateTime;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, speed);
            }
        }
    };

    private final Runnable autoStop = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public Paint.Style getStyle() {
        return paint.getStyle();
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public float getInitialRadius() {
        return initialRadius;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public long getAutoStopInterval() {
        return autoStopInterval;
    }

    public void setAutoStopInterval(long autoStopInterval) {
        this.autoStopInterval = autoStopInterval;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts emitting circles, or keeps them going when already running. */
    public void start() {
        if (autoStopInterval > 0) {
            removeCallbacks(autoStop);
            postDelayed(autoStop, autoStopInterval);
        }
        if (!running) {
            running = true;
            createCircle.run();
        }
    }

    /** Stops emitting; circles already drawn finish growing. */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
        removeCallbacks(autoStop);
    }

    /** Stops emitting and clears every circle at once. */
    public void stopImmediately() {
        stop();
        circleStarts.clear();
        invalidate();
    }

    private void newCircle() {
        long now = SystemClock.uptimeMillis();
        if (now - lastCreateTime < speed) {
            return;
        }
        circleStarts.add(now);
        lastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        int baseAlpha = Color.alpha(paint.getColor());
        Iterator<Long> iterator = circleStarts.iterator();
        while (iterator.hasNext()) {
            long start = iterator.next();
            float fraction = (now - start) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            float radius = initialRadius + value * (maxRadius - initialRadius);
            int alpha = (int) (baseAlpha * (1f - value));
            int color = paint.getColor();
            paint.setAlpha(alpha);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setColor(color);
        }
        if (!circleStarts.isEmpty()) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        animHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Reuses WheelView's scrolling, settling and measuring, and changes only how items are drawn and
 * how a selection is reported. It also hands different task type values to the fling and settle
 * tasks.
 */
package com.telvilia.appbaseui.pickdate.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.config2.DispatchRunnable;

/**
 * Flat variant of {@link WheelView}: every item is drawn at full size, only the colour tells the
 * selected one.
 */
public class PlaneWheelView extends WheelView {

    /**
     * A single paint for every item: centred text at 16sp.
     */
    private final Paint planePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaneWheelView(Context context) {
        this(context, null);
    }

    public PlaneWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        planePaint.setTextAlign(Paint.Align.CENTER);
        planePaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Returns 1, where WheelView returns 0, so WheelFlingTask receives a different type for this
     * view.
     */
    @Override
    int flingTaskType() {
        return 1;
    }

    @Override
    int scrollTaskType() {
        return 0;
    }

    /**
     * Only when a listener is set, posts a DispatchRunnable built from 20 and this view, 200 ms
     * later, in place of the base class's direct callback.
     */
    @Override
    protected void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new DispatchRunnable(20, this), 200L);
        }
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float y, float distance) {
        // Items less than half a row from the centre are drawn black and the rest grey; for
        // example, distance 0.3 gives black and 0.7 gives grey.
        planePaint.setColor(Math.abs(distance) < 0.5f ? 0xFF000000 : 0xFF999999);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on y instead of placing their baseline there.
        canvas.drawText(text, getWidth() / 2f, y - (planePaint.descent() + planePaint.ascent()) / 2f, planePaint);
    }
}

package ui.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The loading ring that SpinnerAnimation turns and SpinnerAnimationListener steps from colour to
 * colour: it draws currentRing's arc, turned by spinRotation degrees; finishing winds the arc down
 * at the end of a cycle.
 */
public final class PrinoLiaFragment extends Drawable {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    public final AppContextHolder currentRing = new AppContextHolder();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public boolean finishing;
    public float rotationCount;
    public float spinRotation;
    public boolean arrowVisible;
    private int alpha = 255;

    public PrinoLiaFragment() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /**
     * In the last quarter of a cycle the ring's colour moves from its current one to the next, so
     * the colour has changed when the next cycle starts.
     */
    public static void updateRingColor(float interpolatedTime, AppContextHolder ring) {
        if (interpolatedTime > 0.75f) {
            ring.currentColor = blend((interpolatedTime - 0.75f) / 0.25f, ring.colors[ring.colorIndex], ring.nextColor());
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    private static int blend(float fraction, int start, int end) {
        int a = (start >>> 24) + (int) (((end >>> 24) - (start >>> 24)) * fraction);
        int r = ((start >> 16) & 0xff) + (int) ((((end >> 16) & 0xff) - ((start >> 16) & 0xff)) * fraction);
        int g = ((start >> 8) & 0xff) + (int) ((((end >> 8) & 0xff) - ((start >> 8) & 0xff)) * fraction);
        int b = (start & 0xff) + (int) (((end & 0xff) - (start & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public void setArrowVisible(boolean visible) {
        if (arrowVisible != visible) {
            arrowVisible = visible;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        AppContextHolder ring = currentRing;
        canvas.save();
        canvas.rotate(spinRotation, bounds.exactCenterX(), bounds.exactCenterY());
        // The arc keeps its radius unless the bounds are too small for it and its stroke.
        float inset = Math.min(ring.centerRadius, Math.min(bounds.width(), bounds.height()) / 2.0f - ring.strokeWidth / 2.0f);
        arcBounds.set(bounds.exactCenterX() - inset, bounds.exactCenterY() - inset,
                bounds.exactCenterX() + inset, bounds.exactCenterY() + inset);
        float startAngle = (ring.startTrim + ring.rotation) * 360.0f;
        float sweepAngle = (ring.endTrim + ring.rotation) * 360.0f - startAngle;
        if (sweepAngle != 0) {
            paint.setColor(ring.currentColor);
            paint.setAlpha(alpha * (ring.currentColor >>> 24) / 255);
            paint.setStrokeWidth(ring.strokeWidth);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

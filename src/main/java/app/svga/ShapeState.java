package app.svga;

import android.graphics.Matrix;

import app.analytics.AnalyticsEvent;
import app.svga.style.ShapeStyle;

import java.util.List;

/**
 * Holds the alpha, style, transform and child shapes that apply to a shape while it is drawn.
 */
public final class ShapeState {
    public double alpha;
    public ShapeStyle style;
    public Matrix transform;
    public AnalyticsEvent info;
    public List shapes;
}

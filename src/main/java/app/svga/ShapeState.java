/*
 * Plain holder for a shape's alpha, style, transform, analytics event and shape list, with no
 * behavior.
 */
package app.svga;

import android.graphics.Matrix;

import app.ui.dispatch3.AnalyticsEvent;
import com.opensource.svgaplayer.proto.ShapeEntity.ShapeStyle;

import java.util.List;

public final class ShapeState {
    public double alpha;
    public ShapeStyle style;
    public Matrix transform;
    public AnalyticsEvent info;
    public List shapes;
}

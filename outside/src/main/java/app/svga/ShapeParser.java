/*
 * Picks the multiplier for a shape color, 255 or 1, by testing whether every channel is at most 1.
 * colorScale reads a proto RGBA color, and arrayColorScale reads a JSON array of four numbers.
 */
package app.svga;

import android.graphics.Matrix;
import android.graphics.Path;

import com.opensource.svgaplayer.proto.ShapeEntity;

import java.util.HashMap;

import org.json.JSONArray;

public final class ShapeParser {
    public ShapeContext context;
    public HashMap cache;
    public Path path;
    public PathState pathState;
    public Matrix transform;

    // Colors given in the 0..1 range are scaled to 0..255
    public static final float colorScale(ShapeEntity.ShapeStyle.RGBAColor color) {
        Float alpha = color.a;
        float f = 0.0f;
        // A null channel counts as 0 and never forces 1; e.g. r=0.5, g=null, b=1, a=0.8 gives 255,
        // while r=128 gives 1.
        if ((alpha != null ? alpha.floatValue() : 0.0f) <= 1.0f) {
            Float red = color.r;
            if ((red != null ? red.floatValue() : 0.0f) <= 1.0f) {
                Float green = color.g;
                if ((green != null ? green.floatValue() : 0.0f) <= 1.0f) {
                    Float blue = color.b;
                    if ((blue != null ? blue.floatValue() : f) <= 1.0f) {
                        return 255.0f;
                    }
                }
            }
        }
        return 1.0f;
    }

    public static final float arrayColorScale(JSONArray array) {
        // Example: [0.2, 0.4, 0.6, 1.0] gives 255, while [200, 0, 0, 1] fails at index 0 and gives
        // 1.
        if (array.optDouble(3) <= 1.0d && array.optDouble(0) <= 1.0d && array.optDouble(1) <= 1.0d) {
            return array.optDouble(2) > 1.0d ? 1.0f : 255.0f;
        }
        return 1.0f;
    }
}

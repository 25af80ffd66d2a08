package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints
{

    public int ambientShadowColor;
    public int transparentColor;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Path path;

    public ShadowPaints(){
        path = new Path();
        clearPaint = new Paint();
        ambientShadowPaint = new Paint();
        ambientShadowColor = ColorUtils.setAlphaComponent(0xff000000, 68);
        spotShadowColor = ColorUtils.setAlphaComponent(0xff000000, 20);
        transparentColor = ColorUtils.setAlphaComponent(0xff000000, 0);
        ambientShadowPaint.setColor(ambientShadowColor);
        clearPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
        scratchPath = path;
        pathPaint = clearPaint;
    }

    /** The same path as {@link #path}, under the name the shadow drawers use. */
    public final Path scratchPath;
    /** The same paint as {@link #clearPaint}, under the name the shadow drawers use. */
    public final Paint pathPaint;

    public static final float shadowPositions[] = {
            0.0F, 0.5F, 1.0F
    };
    public static final int shadowColors[] = new int[3];
    public final Paint clearPaint;
    public final Paint ambientShadowPaint;
    public int spotShadowColor;
    public static final float spotShadowPositions[] = {
            0.0F, 0.0F, 0.5F, 1.0F
    };
    public static final int spotShadowColors[] = new int[4];

    /* The gradient arrays under the names the edge and corner shadow drawers use. */
    public static final int[] EDGE_COLORS = shadowColors;
    public static final float[] EDGE_POSITIONS = shadowPositions;
    public static final int[] CORNER_COLORS = spotShadowColors;
    public static final float[] CORNER_POSITIONS = spotShadowPositions;

}

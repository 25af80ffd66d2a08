package shadow;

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
        clearPaint.setColor(0);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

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

}

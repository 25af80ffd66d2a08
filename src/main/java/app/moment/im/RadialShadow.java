/*
 * Draws the shadow for one arc as a pie slice filled with a radial gradient centred on the arc's
 * oval. A negative sweep keeps the shadow inside the oval. Otherwise the oval grows by the
 * elevation and the original wedge is clipped out, so the gradient falls off outward from it.
 */
package app.moment.im;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import shadow.ShadowPaints;

public final class RadialShadow extends ShadowOp {

    public final ArcPathOp arc;

    public RadialShadow(ArcPathOp arc) {
        this.arc = arc;
    }

    @Override
    public void draw(Matrix matrix,
                     ShadowPaints shadowPaints,
                     int elevation,
                     Canvas canvas) {
        float start = arc.startAngle;
        float sweep = arc.sweepAngle;
        RectF oval = new RectF(arc.left, arc.top, arc.right, arc.bottom);

        // a negative sweep draws the shadow inside the arc's bounds
        boolean insideBounds = sweep < 0;
        // Scratch path owned by the shared paint set; it is built only for a non-negative sweep.
        Path arcPath = shadowPaints.scratchPath;
        int[] colors = ShadowPaints.CORNER_COLORS;
        if (insideBounds) {
            colors[0] = 0;
            colors[1] = shadowPaints.transparentColor;
            colors[2] = shadowPaints.spotShadowColor;
            colors[3] = shadowPaints.ambientShadowColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(oval.centerX(), oval.centerY());
            arcPath.arcTo(oval, start, sweep);
            arcPath.close();
            // Growing the oval by the elevation on each side means a zero-size oval, as
            // ShadowPathBuilder creates, ends with a radius equal to the elevation.
            oval.inset(-elevation, -elevation);
            colors[0] = 0;
            colors[1] = shadowPaints.ambientShadowColor;
            colors[2] = shadowPaints.spotShadowColor;
            colors[3] = shadowPaints.transparentColor;
        }

        float radius = oval.width() / 2f;
        if (radius <= 0) {
            // A negative sweep on a zero-size oval ends here without drawing.
            return;
        }

        float radial = 1 - (elevation / radius);
        float[] positions = ShadowPaints.CORNER_POSITIONS;
        positions[1] = radial;
        // Example: radius 20 and elevation 4 give stops at 0.8 and 0.9; a radius equal to the
        // elevation gives stops at 0 and 0.5.
        positions[2] = (1 - radial) / 2f + radial;

        Paint cornerPaint = shadowPaints.cornerPaint;
        RadialGradient gradient = new RadialGradient(
                oval.centerX(), oval.centerY(), radius, colors,
                positions, Shader.TileMode.CLAMP
        );
        cornerPaint.setShader(gradient);

        canvas.save();

        // set the matrix so that any scale and translations match the containing view
        canvas.concat(matrix);

        if (!insideBounds) {
            // After this clip, drawing the path and the slice only affects pixels outside the
            // wedge.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, shadowPaints.pathPaint);
        }

        // Passing true for useCenter fills the whole pie slice.
        canvas.drawArc(oval, start, sweep, true, cornerPaint);

        canvas.restore();
    }

}

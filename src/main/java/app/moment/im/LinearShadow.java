/*
 * Draws the edge shadow of one straight segment, from the start point to the line op's point. It
 * builds a rectangle as long as the segment and as high as the elevation, moves and rotates it
 * onto the segment, and fills it with a vertical gradient from the shared edge colors.
 */
package app.moment.im;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPaints;

public final class LinearShadow extends ShadowOp {

    public final LinePathOp line;
    public final float startX;
    public final float startY;

    public LinearShadow(LinePathOp line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void draw(Matrix matrix,
                     ShadowPaints shadowPaints,
                     int elevation,
                     Canvas canvas) {

        // Example: start (0,0) and point (3,4) give a length of 5.
        float length = (float) Math.hypot(line.pointY - startY, line.pointX - startX);
        RectF rect = new RectF(0, 0, length, 0);
        Matrix m = new Matrix(matrix);
        m.preTranslate(startX, startY);
        m.preRotate(getAngle());

        rect.bottom = rect.bottom + elevation;
        // The rect now spans 0..length across and -elevation..0 down, so the shadow band lies just
        // above the rotated segment.
        rect.offset(0, -elevation);

        // These static arrays are shared and are rewritten before each use.
        int[] colors = ShadowPaints.EDGE_COLORS;
        colors[0] = shadowPaints.transparentColor;
        colors[1] = shadowPaints.spotShadowColor;
        colors[2] = shadowPaints.ambientShadowColor;
        Paint linearPaint = shadowPaints.edgePaint;
        linearPaint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                colors, ShadowPaints.EDGE_POSITIONS, Shader.TileMode.CLAMP));

        canvas.save();

        // set the matrix so that any scale and translations match the containing view
        canvas.concat(m);

        // draw the rect with the appropriate gradient from top to bottom
        canvas.drawRect(rect, linearPaint);

        canvas.restore();
    }

    public float getAngle() {
        // atan yields degrees in -90..90; a rise of 1 over a run of 1 gives 45.
        return (float) Math.toDegrees(Math.atan((line.pointY - startY) / (line.pointX - startX)));
    }
}

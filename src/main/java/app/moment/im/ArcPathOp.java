/*
 * Path step that appends an arc bounded by a fixed rectangle: applyTo undoes the parent matrix,
 * adds the arc in untransformed coordinates, then applies the parent matrix again.
 */
package app.moment.im;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOp extends PathOp {

    /**
     * Shared by all instances and overwritten on every applyTo call.
     */
    public static final RectF tempRect = new RectF();

    public final float left;
    public final float right;
    public final float top;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcPathOp(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void applyTo(Matrix parentMatrix, Path path) {
        Matrix matrix = this.matrix;
        parentMatrix.invert(matrix);
        path.transform(matrix);
        tempRect.set(left, top, right, bottom);
        // With forceMoveTo false, a line joins the arc to the current point.
        path.arcTo(tempRect, startAngle, sweepAngle, false);

        path.transform(parentMatrix);
    }
}

/*
 * Path step that appends a straight line to a fixed point, adding it with the parent matrix undone
 * and then applying that matrix again.
 */
package app.moment.im;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathOp extends PathOp {

    public float pointX;
    public float pointY;

    @Override
    public void applyTo(Matrix parentMatrix, Path path) {
        Matrix matrix = this.matrix;
        parentMatrix.invert(matrix);
        path.transform(matrix);
        path.lineTo(pointX, pointY);

        path.transform(parentMatrix);
    }
}

package app.moment.im;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Represents a single operation in a path. The operation is given in absolute coordinates;
 * it is appended with the given matrix undone and the path is transformed back afterwards.
 */
public abstract class PathOp {
    /**
     * Scratch matrix each op inverts its parent into, so applyTo allocates none.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Appends this operation to the path, which is transformed by the given matrix.
     */
    public abstract void applyTo(Matrix matrix, Path path);
}

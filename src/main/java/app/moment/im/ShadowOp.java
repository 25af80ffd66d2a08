/*
 * Base type for shadow pieces, each drawn onto a canvas under a matrix with a shared paint set and
 * an elevation.
 */
package app.moment.im;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowPaints;

public abstract class ShadowOp {
    public static final Matrix identityMatrix = new Matrix();

    public abstract void draw(Matrix matrix,
                              ShadowPaints shadowPaints,
                              int elevation,
                              Canvas canvas);
}

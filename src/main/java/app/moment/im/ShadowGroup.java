/*
 * Draws a set of shadow pieces under one matrix: each child is drawn with this group's own matrix
 * while the parentMatrix argument goes unused, so any outer transform has to be part of the
 * group's matrix.
 */
package app.moment.im;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowPaints;

import java.util.ArrayList;

public final class ShadowGroup extends ShadowOp {

    public final ArrayList<ShadowOp> children;
    public final Matrix matrix;

    public ShadowGroup(ArrayList<ShadowOp> children,
                       Matrix matrix) {
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix parentMatrix,
                     ShadowPaints shadowPaints,
                     int elevation,
                     Canvas canvas) {
        for (ShadowOp op : children) {
            op.draw(matrix, shadowPaints, elevation, canvas);
        }
    }
}

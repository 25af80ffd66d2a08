/*
 * Traces an outline as a list of path ops and collects a shadow op for each segment and each
 * corner between segments. lineTo records a line and its edge shadow, and first inserts a corner
 * arc when the heading turns. applyTo replays the recorded ops onto a Path under the given matrix.
 */
package app.moment.im;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShadowPathBuilder {
    public final ArrayList<PathOp> ops = new ArrayList<>();
    public final ArrayList<ShadowOp> shadows = new ArrayList<>();

    public float lastX;
    public float lastY;
    public float heading;
    public float startY;
    public float endAngle;

    public ShadowPathBuilder() {
        reset(0, 270, 0);
    }

    public void reset(float startY, float startHeading, float sweepAngle) {
        lastX = 0;
        lastY = startY;
        heading = startHeading;
        // Example: a heading of 270 with a sweep of 90 gives an end angle of 0.
        endAngle = (startHeading + sweepAngle) % 360;
        this.startY = startY;
        ops.clear();
        shadows.clear();
    }

    public void lineTo(float endX, float endY) {
        LinePathOp lineOp = new LinePathOp();
        lineOp.pointX = endX;
        lineOp.pointY = endY;
        ops.add(lineOp);

        LinearShadow shadow = new LinearShadow(lineOp, lastX, lastY);
        // Adding 270 turns the segment angle into a heading; a segment along +x has angle 0 and
        // heading 270.
        float newHeading = shadow.getAngle() + 270;

        // Add in an arc to match the current angle and the new angle.
        addArc(shadow.getAngle() + 270);

        shadows.add(shadow);
        heading = newHeading;
        lastX = endX;
        lastY = endY;
    }

    public void addArc(float endAngle) {
        // We have an angle and we got a new angle, should be able to calculate an arc now.
        if (heading != endAngle) {
            // Example: heading 270 and new heading 0 give a sweep of 90.
            float sweep = (endAngle - heading + 360) % 360;

            if (sweep > 180) {
                // Turns of more than 180 degrees get no corner shadow, though lineTo still adopts
                // the new heading.
                return;
            }

            // The oval is a single point at the current position, so the size of the corner shadow
            // comes only from the elevation; the arc is kept only as a shadow and is never added
            // to ops.
            ArcPathOp arcOp = new ArcPathOp(lastX, lastY, lastX, lastY);
            arcOp.startAngle = heading;
            arcOp.sweepAngle = sweep;

            RadialShadow shadow = new RadialShadow(arcOp);
            shadows.add(shadow);
            heading = endAngle;
        }
    }

    public void applyTo(Matrix matrix, Path path) {
        for (int i = 0, size = ops.size(); i < size; i++) {
            ops.get(i).applyTo(matrix, path);
        }
    }
}

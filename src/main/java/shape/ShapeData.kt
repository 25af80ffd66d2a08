package shape

import android.graphics.PointF

/**
 * The outline of an animated shape at one moment: its start point, its cubic curve segments (each
 * two control points and an end point) and whether it closes back to the start.
 */
class ShapeData(
    @JvmField var initialPoint: PointF = PointF(),
    @JvmField var closed: Boolean = false,
    @JvmField val curves: MutableList<Array<PointF>> = ArrayList(),
)

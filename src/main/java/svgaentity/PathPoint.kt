package svgaentity

/** A point of an SVGA vector path: the position its last move command went to. */
class PathPoint(val x: Float, val y: Float)

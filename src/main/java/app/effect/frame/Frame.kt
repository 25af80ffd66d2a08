package app.effect.frame

/**
 * A rectangle inside an effect video frame: left, top, width and height in pixels.
 */
data class Frame(val x: Int, val y: Int, val w: Int, val h: Int)

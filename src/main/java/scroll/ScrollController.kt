package scroll

/** A scrolling view that its animator scrolls to a position, smoothly or at once, frame by frame. */
interface ScrollController {
    fun scrollTo(x: Int, y: Int, smooth: Boolean, fromAnimation: Boolean)
}

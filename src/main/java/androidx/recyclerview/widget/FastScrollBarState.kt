package androidx.recyclerview.widget

/**
 * The app's fast-scroll bar state for a list [s]: the list's size, the minimum size that gets a
 * bar, which bars are needed and where their thumbs are. [v] is the bar state: 0 hidden,
 * 1 visible, 2 dragging.
 */
class FastScrollBarState(
    @JvmField val s: RecyclerView,
    /** Bars are shown only for a list at least this many pixels long. */
    @JvmField val a: Int
) {
    /** The list's height and width in pixels. */
    @JvmField
    var r = 0
    @JvmField
    var q = 0

    /** Whether the vertical and the horizontal bar are needed. */
    @JvmField
    var t = false
    @JvmField
    var u = false

    /** The vertical thumb's centre and height, and the horizontal thumb's centre and width. */
    @JvmField
    var l = 0
    @JvmField
    var k = 0
    @JvmField
    var o = 0
    @JvmField
    var n = 0

    @JvmField
    var v = 0

    /** Sets the bar state and redraws the list. */
    fun m(state: Int) {
        v = state
        s.invalidate()
    }
}

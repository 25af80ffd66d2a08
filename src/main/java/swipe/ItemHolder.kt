package swipe

import androidx.recyclerview.widget.RecyclerView

/**
 * The swipe state of a list: the [recyclerView] it is attached to (null when detached), the
 * running [animations], and the [callback] told when a swipe has settled.
 */
class ItemHolder(@JvmField val callback: Callback) {
    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    val animations = ArrayList<SwipeAnimation>()

    /** Receives settled swipes through [listener]; nothing is told while it is null. */
    class Callback {
        @JvmField
        var listener: Any? = null
    }
}

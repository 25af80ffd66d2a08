package swipe

import androidx.recyclerview.widget.RecyclerView

/**
 * One running swipe/recover animation of [viewHolder] in an [ItemHolder]: [overridden] when a new
 * gesture took the item over, [ended] once it has finished.
 */
class SwipeAnimation(@JvmField val viewHolder: RecyclerView.ViewHolder) {
    @JvmField
    var overridden = false

    @JvmField
    var ended = false
}

/*
 * Forwards each recycled view holder to `GiftSummaryHolder.onRecycled` and ignores holders of any
 * other type.
 */
package app.countdown

import androidx.recyclerview.widget.RecyclerView

class RecycledViewListener : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? GiftSummaryHolder)?.onRecycled()
    }
}

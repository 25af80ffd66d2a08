/*
 * The common base for gift view holders. A subclass fills its views from a `NamedGiftSummary` in
 * `bind` and releases them in `unbind`. `onRecycled` does nothing unless it is overridden.
 */
package app.countdown

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

abstract class GiftSummaryHolder(itemView: ConstraintLayout, val bind: ViewBinding) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(sum: NamedGiftSummary)
    abstract fun unbind()
    open fun onRecycled() = Unit
}

/*
 * Routes each observed value by `id`. Id 0 fills the grid and id 1 fills the row, also showing the
 * empty hint when that list is empty. Id 2 shows a `Long` as a days-formatted time, and id 3 ends
 * the refresh. Any other id treats the value as a `Boolean` and restarts loading when it is true.
 */
package app.countdown

import android.view.View
import app.event.Event
import app.util2.TimeUtils
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

class NamingObserver(val fragment: NamingGiftFragment, val id: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> fragment.run {
                giftAdapter.setItems(p0 as List<NamedGiftSummary>)
            }
            1 -> fragment.run {
                val list = p0 as List<NamedGiftSummary>
                countdownAdapter.setItems(list)
                binding.emptyHint.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
            2 -> fragment.run {
                binding.negativeText.text = TimeUtils.formatMillisToDaysTime(p0 as Long)
            }
            3 -> fragment.run {
                // The refresh is finished only when the event returns content not yet handled, so
                // a re-delivered event does nothing.
                if ((p0 as Event<*>).getContentIfNotHandled() != null) {
                    binding.positiveText.finishRefresh()
                }
            }
            else -> {
                if (p0 as Boolean) fragment.viewModel.start()
            }
        }
    }
}

/** Replaces the adapter's gifts with [list] and redraws them. */
@Suppress("UNCHECKED_CAST")
internal fun app.syvidor.edit.GiftAdapter.setItems(list: List<NamedGiftSummary>) {
    // The list is cast unchecked, and the full redraw replaces every item rather than diffing.
    items = list as List<Any>
    notifyDataSetChanged()
}

package listener

import android.view.View
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary

/**
 * The click listener of a received-gift grid (adapter.GiftSummaryAdapter): hands the tapped gift and its cell to
 * [callback]. [kind] tells which grid it serves (26: the gift wall's sections).
 */
class ItemClickWrapper(
    val kind: Int,
    private val callback: (ReceivedGiftSummary, View) -> Unit,
) {
    fun onItemClick(gift: ReceivedGiftSummary, view: View) = callback(gift, view)
}

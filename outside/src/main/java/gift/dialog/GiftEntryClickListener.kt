/*
 * Forwards a click on a gift entry to the holder's content binding, picking the panel action from
 * type.
 */
package gift.dialog

import android.view.View
import giftpanel.GiftPanelAction

class GiftEntryClickListener(
    val owner: BindingViewHolder,
    val type: Int
) : (View) -> Unit {
    override fun invoke(itemView: View) {
        // Type 0 opens GiftOrderArrow; every other value, negatives included, goes to GoPrinoLia.
        when (type) {
            0 -> owner.contentBinding?.onActionClicked(GiftPanelAction.GiftOrderArrow, itemView)
            else -> owner.contentBinding?.onActionClicked(GiftPanelAction.GoPrinoLia, itemView)
        }
    }
}

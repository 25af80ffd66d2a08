package app.giftclick

import android.view.View
import app.adapter2.MultiTypeAdapter
import com.telvilia.appbase.repository.gift.proto.ActivityPrinoLiaInfo
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary

/**
 * A tap on a gift of an activity gift wall: the wall adapter's callback, when it is a
 * (gift, activity) handler, is told the gift and the activity it belongs to. [kind] names the list.
 */
class GiftClickAction(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val activity: ActivityPrinoLiaInfo,
) : (ReceivedGiftSummary, View) -> Unit {
    override fun invoke(gift: ReceivedGiftSummary, view: View) {
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (ReceivedGiftSummary, ActivityPrinoLiaInfo) -> Unit)?.invoke(gift, activity)
    }
}

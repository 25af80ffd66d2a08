package app.callback

import androidx.fragment.app.Fragment
import com.telvilia.appbase.repository.gift.proto.ActivityPrinoLiaInfo
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import gift.dialog.GiftInfoDialogFragment

/**
 * A tap on a gift of a gift wall: shows the gift's details over [fragment]. [kind] names the wall
 * (26: the activity gift walls). Nothing is shown once the fragment's state is saved.
 */
class ItemClickCallback(
    private val kind: Int,
    private val fragment: Fragment,
) : (ReceivedGiftSummary, ActivityPrinoLiaInfo) -> Unit {
    override fun invoke(gift: ReceivedGiftSummary, activity: ActivityPrinoLiaInfo) {
        if (!fragment.isAdded) {
            return
        }
        val manager = fragment.parentFragmentManager
        if (manager.isStateSaved) {
            return
        }
        val dialog = GiftInfoDialogFragment()
        dialog.giftSummary = gift
        dialog.show(manager, null)
    }
}

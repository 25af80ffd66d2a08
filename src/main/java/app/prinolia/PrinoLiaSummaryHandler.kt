/*
 * Opens the fragment's gift info dialog for the tapped ReceivedGiftSummary. Every id takes the
 * same path, and the view is not used.
 */
package app.prinolia

import android.view.View
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary

class PrinoLiaSummaryHandler(
    private val fragment: PrinoLiaFragment,
    private val id: Int,
) : (ReceivedGiftSummary, View) -> Unit {

    override fun invoke(gift: ReceivedGiftSummary, view: View) {
        when (id) {
            0 -> fragment.showGiftInfoDialog(gift)
            1 -> fragment.showGiftInfoDialog(gift)
            else -> fragment.showGiftInfoDialog(gift)
        }
    }
}

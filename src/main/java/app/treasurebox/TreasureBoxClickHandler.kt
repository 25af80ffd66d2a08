/*
 * Handles the treasure box presenter's events: a box update refreshes the presenter's view, and an
 * entry click opens a new TreasureBoxFragment and records the click.
 */
package app.treasurebox

import analytics.Analytics
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxPresenter

/** [0] = treasure box update, [1] = entry view click */
internal class TreasureBoxClickHandler(
    private val presenter: TreasureBoxPresenter,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null update is ignored.
                val client = p1 as RoomTreasureBoxToClient?
                if (client != null) {
                    presenter.updateBoxView(client)
                }
            }
            else -> {
                val f = presenter.fragment
                val fm = f.parentFragmentManager
                // Showing the dialog commits a fragment transaction, which throws once the
                // manager's state is saved, so the click is dropped then.
                if (!fm.isStateSaved) {
                    TreasureBoxFragment().show(fm, null)
                }
                // The click is recorded even when the dialog was not shown.
                Analytics.logEvent("treasure_box_click_entry")
            }
        }
    }
}

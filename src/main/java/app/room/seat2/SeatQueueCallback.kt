package app.room.seat2

import app.ui.binding.RoomSeatPanelBinding

/**
 * Runs when a seat queue request ends (kind 0: apply, 1: leave the queue, 2: cancel, 3: approve a
 * queued user): the panel refreshes the queue, so the list and the button show the new state.
 */
class SeatQueueCallback(private val binding: RoomSeatPanelBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.refreshLayout.autoRefresh()
    }
}

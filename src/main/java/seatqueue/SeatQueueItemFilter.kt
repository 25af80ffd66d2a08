package seatqueue

import com.telvilia.appbaseui.dialog.IDialogTrigger

/**
 * Picks the waiting triggers of the priority-dialog queue that show a dialog of [dialogType]
 * (kind 0), so that closing one floating notice also drops the waiting notices of its type.
 */
class SeatQueueItemFilter(private val dialogType: Int, private val kind: Int) : (IDialogTrigger) -> Boolean {
    override fun invoke(trigger: IDialogTrigger): Boolean = when (kind) {
        0 -> trigger.getPriority().dialogType == dialogType
        else -> false
    }
}

package notifycenter

import app.dialog.PriorityDialogScheduler

/** Where the in-app floating notices wait for their turn. */
object NotifyCenter {
    /** The queue of the room notices (recommended rooms, convenes, started activities). */
    @JvmStatic
    fun roomNotifyQueue(): PriorityDialogScheduler = PriorityDialogScheduler.getInstance()
}

package notifyqueue

import com.telvilia.appbaseui.dialog.IDialogTrigger

/**
 * Matches the queued notices of dialog type [notifyId], so that they can be dropped from the
 * queue once one of them was acted on. [kind] is 0, the only filter written.
 */
class NotifyFilter(private val notifyId: Int, private val kind: Int) : (IDialogTrigger) -> Boolean {
    override fun invoke(trigger: IDialogTrigger): Boolean = trigger.getPriority().dialogType == notifyId
}

package app.animation

import app.dialog.DialogTriggerProperty
import app.dialog.PriorityDialogScheduler
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.net.request.entity.INetEntity

/**
 * One queued showing of a floating notice ([dialog]) for one [entity]: the scheduler orders it by the entity's
 * priority, drops it once the notice can no longer show that entity, and when its turn comes shows the notice bound
 * to it.
 */
class NetEntityDialogTrigger<T : INetEntity>(
    private val entity: T?,
    private val dialog: PriorityDialog<T>,
) : IDialogTrigger {

    /** The notice's policy, ranked by this entity (a recommended room ranks by its type, for one). */
    private val property: DialogTriggerProperty =
        entity?.let { dialog.getPriority().copy(priority = dialog.getPriority(it)) } ?: dialog.getPriority()

    override fun trigger() = dialog.trigger()

    override fun getPriority(): DialogTriggerProperty = property

    /** True when the scheduler should drop this showing: no entity, or one the notice can no longer show. */
    override fun canTrigger(): Boolean = entity == null || !dialog.canShow(entity)

    /** Binds the notice to this entity and shows it. */
    override fun isShowing(): Boolean {
        dialog.entity = entity
        return dialog.isShowing()
    }

    override fun getProperty(): PriorityDialogScheduler? = dialog.getProperty()

    override fun setOnTriggerListener(triggerListener: PriorityDialogScheduler?) =
        dialog.setOnTriggerListener(triggerListener)

    override fun toString(): String = "NetEntityDialogTrigger(entity=$entity, dialog=$dialog)"
}

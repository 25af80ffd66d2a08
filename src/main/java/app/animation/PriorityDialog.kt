/*
 * Base class for floating notices that a priority scheduler queues and shows one at a time.
 * addTrigger wraps the entity in a NetEntityDialogTrigger and enqueues it with SelriLioDispatcher;
 * the scheduler then registers itself through setOnTriggerListener. trigger marks the priority
 * property as showing, and isShowing adds the view, starts the auto-dismiss countdown and logs an
 * impression event chosen by the entity's type. removeFloatingView undoes all of that and then
 * tells the scheduler through onCurrentDismissed, so the next queued notice can follow.
 */
package app.animation

import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.dialog.PriorityDialogScheduler as DialogTriggerListener
import app.dialog.DialogTriggerProperty
import app.floating.FloatingViewBase
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.InviteesOnlineNotifyEvent
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.chatroom.repository.room.imnotify.proto.RecommendRoomInfo
import com.telvilia.chatroom.repository.room.imnotify.proto.SubscribedActivityStartedEvent
import com.telvilia.net.request.entity.INetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base for floating dialogs queued by priority. Each instance holds the entity (of type [T]) it
 * was triggered for and one countdown job and one LiveData observer at most.
 */
abstract class PriorityDialog<T : INetEntity> : FloatingViewBase(), IDialogTrigger {

    /**
     * The scheduler set through setOnTriggerListener; getProperty returns it, and
     * removeFloatingView calls onCurrentDismissed on it as its last step.
     */
    var triggerListener: DialogTriggerListener? = null

    /**
     * Kept only so removeFloatingView can detach it from entityLiveData, because observeEntity
     * attaches it with no lifecycle owner.
     */
    var observer: Observer<Long?>? = null

    /**
     * The running countdown coroutine; isShowing cancels it before starting a new one, and
     * removeFloatingView cancels it, so no two countdowns run on one instance.
     */
    var job: Job? = null

    /**
     * Read by isShowing to choose which analytics event, if any, is logged for this notice.
     */
    var entity: T? = null

    /** The milliseconds left before the shown notice closes itself, counted down while it shows. */
    val entityLiveData = MutableLiveData<Long?>(null)

    /** How this notice is queued and shown: its priority, its type and its auto-dismiss time. */
    abstract override fun getPriority(): DialogTriggerProperty

    /**
     * By default no entity can be shown; a subclass must override this to accept any.
     */
    open fun canShow(entity: T): Boolean = false

    /**
     * By default the entity is ignored and the fixed priority from the trigger property is used.
     */
    open fun getPriority(entity: T): Int {
        return getPriority().priority
    }

    /**
     * A null entity is passed on to the trigger as it is.
     */
    fun addTrigger(entity: T?) {
        val trigger = NetEntityDialogTrigger(entity, this)
        LogUtil.debug("PriorityDialogScheduler", "trigger proxy object: $trigger")
        SelriLioDispatcher.enqueuePriorityDialog(this, trigger)
    }

    override fun setOnTriggerListener(callback: DialogTriggerListener?) {
        this.triggerListener = callback
    }

    /**
     * Only flags the property as showing; the view itself is added later in isShowing.
     */
    override fun trigger() {
        getPriority().showing = true
    }

    /**
     * Always false here.
     */
    override fun canTrigger(): Boolean = false

    /**
     * Full width and content height, pinned to the top centre with 40 dp margins on the left, top
     * and right and none at the bottom.
     */
    override fun createLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            setMargins(
                AppUtils.dpToPxRoundedValue(40),
                AppUtils.dpToPxRoundedValue(40),
                AppUtils.dpToPxRoundedValue(40),
                0
            )
        }
    }

    /**
     * The countdown stops and the observer is detached before the view goes away, and the
     * scheduler is told only after showing is cleared, so it sees the slot as free.
     */
    override fun removeFloatingView() {
        job?.cancel()
        job = null

        observer?.run {
            entityLiveData.removeObserver(this)
            observer = null
        }
        getPriority().showing = false
        super.removeFloatingView()
        triggerListener?.onCurrentDismissed()
    }

    // Shows the view, restarts the countdown when a duration is set and reports the impression
    override fun isShowing(): Boolean {
        addFloatingView()

        // With no auto-dismiss time set, no countdown starts and the notice stays until removed.
        getPriority().autoDismissCountDownMillis?.let {
            job?.cancel()
            job = GlobalScope.launch(Dispatchers.Main, block = CountdownCoroutine(it, this))
        }

        // Copied to a local value so the type checks below can smart-cast it, since the property
        // is mutable.
        val entity = this.entity
        if (entity is RecommendRoomInfo) {
            entity.apply {
                Analytics.logEvent(AnalyticsEvent("r_common_room_recommend", 7).apply {
                    putString("source", "2")
                    // code is "1" for a reception room and "2" otherwise.
                    putString("code", if (receptionRoom) "1" else "2")
                    putString("type", recommendType.toString())
                })
            }
            return true
        } else if (entity is SubscribedActivityStartedEvent) {
            // source "1" marks a subscribed activity start, against "2" for a recommended room;
            // code is always "2" here.
            Analytics.logEvent(AnalyticsEvent("r_common_room_recommend", 7).apply {
                putString("source", "1")
                putString("code", "2")
            })
            return true
        } else {
            // popupType 4 reports type "2" and every other popup type "1"; this event is sent with
            // report() rather than Analytics.logEvent.
            if (entity is InviteesOnlineNotifyEvent) {
                AnalyticsEvent("invitee_floating_notice_show", 7).apply {
                    putString(
                        key = "type",
                        value = if ((this@PriorityDialog.entity as InviteesOnlineNotifyEvent).popupType == 4) "2" else "1"
                    )
                    report()
                }
            }
        }

        // Every path returns true, whatever the entity type.
        return true
    }

    override fun getProperty(): DialogTriggerListener? = triggerListener

    // A floating notice is never a constraint tracker (the other role of FloatingViewBase): it keeps no state.
    override fun createState(): Any? = null

    override fun onShow() {}

    override fun onListenersEmpty() {}

    /**
     * observeForever has no lifecycle owner, so the observer stays attached until
     * removeFloatingView removes it.
     */
    fun observeEntity(observer: Observer<Long?>) {
        this.observer = observer
        entityLiveData.observeForever(observer)
    }
}

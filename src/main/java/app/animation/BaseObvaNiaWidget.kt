package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.event.Event
import app.image.BackgroundAdapter
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.selmeria.module.obvania.IObvaNiaComponentCallback
import com.telvilia.selmeria.module.obvania.components.base.`BaseObvaNiaWidget$OnClickListener`
import java.lang.ref.WeakReference

/**
 * A top banner broadcast of one kind (cross-room gift, game winner, treasure box, lucky gift...).
 * Its IM messages arrive in [onRoomIdChanged], which parses them and hands each event to
 * [onEntityReceived]; the [callback] queues it, and [show] later plays it as a
 * [BaseObvaNiaView] inflated from [getLayoutRes] over the attached activity.
 */
abstract class BaseObvaNiaWidget<T> {

    /** Told of received events, of each banner's start and end, and of swipes on it. */
    var callback: IObvaNiaComponentCallback? = null

    private var activityRef: WeakReference<Activity>? = null

    private var layoutParams: FrameLayout.LayoutParams? = null

    /** The banner on screen, if any. */
    var currentView: BaseObvaNiaView<T>? = null

    /** Layout whose root is this broadcast's [BaseObvaNiaView]. */
    abstract fun getLayoutRes(): Int

    /** The kind of broadcast: 2 cross-room gift, 4 game winner, 6 treasure box, 8 lucky gift. */
    abstract fun getBroadcastType(): Int

    /** Whether the banner's animation comes from a URL rather than a bundled asset. */
    abstract fun usesSvgaUrl(): Boolean

    /** Receives one IM message carrying this broadcast; [data] is its JSON payload. */
    abstract fun onRoomIdChanged(data: String?)

    /** Runs just before [event] is shown, e.g. to report it. */
    open fun prepareEvent(event: T) {}

    /**
     * A tap on the banner: [target] is the room it points at, opened as a chat room; a banner
     * without a room opens nothing.
     */
    open fun onBannerClick(type: Int?, target: String?, statType: String, statCode: String) {
        if (!target.isNullOrEmpty()) {
            BackgroundAdapter.openRoomEvent.postValue(Event(Pair(target, 0)))
        }
    }

    /** Hands a parsed event to the queue that decides when it is shown. */
    fun onEntityReceived(event: T) {
        callback?.onEntityReceived(event as INetEntity)
    }

    fun setLayoutParams(params: FrameLayout.LayoutParams) {
        layoutParams = params
    }

    /** Banners are shown over [activity] from now on. */
    fun attachToActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * [activity] leaves the front: banners are no longer shown over it. Another activity's
     * detach leaves the current one attached; a banner already playing finishes where it is.
     */
    fun detachFromActivity(activity: Activity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    /**
     * Plays [event] over the attached activity. Returns false when there is no live activity to
     * show it on; the callback hears onAnimationEnd once the banner is gone.
     */
    @Suppress("UNCHECKED_CAST")
    fun show(event: T): Boolean {
        val activity = activityRef?.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        currentView?.let { root.removeView(it) }
        val view = LayoutInflater.from(activity).inflate(getLayoutRes(), root, false) as BaseObvaNiaView<T>
        view.bindData(event)
        prepareEvent(event)
        view.onClickContentListener = object : `BaseObvaNiaWidget$OnClickListener` {
            override fun onClick(type: Int?, name: String?, statType: String, statCode: String) {
                onBannerClick(type, name, statType, statCode)
            }
        }
        view.componentAnimListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                callback?.onAnimationStart()
            }

            override fun onAnimationCancel(animation: Animator) {
                finish(view)
            }

            override fun onAnimationEnd(animation: Animator) {
                finish(view)
            }
        }
        currentView = view
        root.addView(view, layoutParams ?: view.layoutParams)
        view.playFadeSequence(view)
        return true
    }

    private fun finish(view: BaseObvaNiaView<T>) {
        // Cancel and end may both arrive; only the first one removes the banner and reports.
        if (currentView !== view) return
        (view.parent as ViewGroup?)?.removeView(view)
        currentView = null
        callback?.onAnimationEnd()
    }
}

/*
 * Keeps one floating view inside an activity's android.R.id.content FrameLayout, holding both the
 * activity and the container through weak references. The usual order is attachToActivity, then
 * add, which creates, binds and attaches the view; a later attachToActivity moves an existing
 * view, and remove or detachFromActivity takes it out. The second constructor makes the same
 * untyped fields serve a constraint tracker instead. In that role, setState posts a new state to a
 * copy of the listener set on the task executor's main thread, and removeListener reports when the
 * set drains. The casts in each method assume the role whose constructor built the instance.
 */
package app.floating

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.work.impl.constraints.ConstraintListener
import app.image.BaseActivity
import app.log.LogUtil
import app.magnet.MagnetViewListener
import androidx.work.impl.utils.taskexecutor.TaskExecutor as WorkTaskExecutor
import com.telvilia.widget.widget.floatingview.IFloatingViewBase
import java.lang.ref.WeakReference

private const val TAG = "FloatingViewBase"

abstract class FloatingViewBase : IFloatingViewBase {

    // The fields are shared with the constraint tracker role: view holds the task executor,
    // containerRef the application context, activityRef the lock, layoutParams the listeners
    // and callback the current state.
    var view: Any? = null
    /**
     * In the view role this is a WeakReference to the container FrameLayout, or null before any
     * attach.
     */
    private var containerRef: Any? = null
    protected var activityRef: Any? = null
    protected var layoutParams: Any? = null
    protected var callback: Any? = null

    /**
     * createLayoutParams runs during base construction, before subclass property initialisers, so
     * overrides must not read subclass fields.
     */
    constructor() {
        layoutParams = createLayoutParams()
    }

    constructor(context: Context, taskExecutor: WorkTaskExecutor) {
        view = taskExecutor
        containerRef = context.applicationContext
        // In this role view and containerRef hold non-view values, so the view methods must not be
        // called on such an instance.
        activityRef = Any()
        layoutParams = LinkedHashSet<ConstraintListener<Any?>>()
    }


    override fun getActivity(): Activity? {
        // Returns null when no activity was attached, after detaching it, or once the activity is
        // collected.
        return (activityRef as WeakReference<*>?)?.get() as Activity?
    }


    override fun setLayoutParams(params: FrameLayout.LayoutParams) {
        // The params are kept for the next add and also applied at once to an existing view.
        layoutParams = params
        (view as View?)?.layoutParams = params
    }

    fun setState(state: Any?) {
        synchronized(activityRef!!) {
            // Only a changed state notifies: with "A" current, setState("A") does nothing and
            // setState("B") notifies. A null state always notifies, because callback stays null.
            if (callback == null || callback != state) {
                callback = state
                // The copy is taken under the lock, so listeners added or removed later do not
                // affect the posted notification.
                val list = (layoutParams as LinkedHashSet<ConstraintListener<Any?>>).toList()
                (view as WorkTaskExecutor).mainThreadExecutor.execute { list.forEach { it.onConstraintChanged(state) } }
            }
        }
    }

    override fun add() {
        LogUtil.debug(TAG, "add, is mEnFloatingView null:" + (view == null))
        synchronized(this) {
            // Only the first add builds a view; later calls do nothing until remove clears view.
            if (view == null) {
                view = createView()
                (view as View).layoutParams = layoutParams as FrameLayout.LayoutParams
                bindView(view as View)
                // Without a container the view is built but not shown; a later attachToActivity
                // attaches it through its last branch.
                attachToContainer(view as View)

            }
        }
    }

    override fun remove() {
        LogUtil.debug(TAG, "remove, is mEnFloatingView null:" + (view == null))
        synchronized(this) {
            if (view != null) {
                // A detached view, or one whose container is gone, is simply dropped.
                if ((view as View).isAttachedToWindow && getContainer() != null) {
                    getContainer()!!.removeView(view as View?)
                }

                if (callback as MagnetViewListener? != null) {
                    val currentView = view as View
                    if (currentView is AvatarMagnetView) {
                        currentView.waveView.stop()
                    }
                }

                // Clearing view makes the next add build a fresh view.
                view = null
            }
        }
    }

    /** Shows the floating view over the attached activity ([add]). */
    open fun addFloatingView() {
        add()
    }

    /** Takes the floating view away ([remove]). */
    open fun removeFloatingView() {
        remove()
    }

    override fun getContainer(): FrameLayout? {
        if (containerRef == null) {
            return null
        }
        return (containerRef as WeakReference<*>).get() as FrameLayout?
    }

    override fun attachToActivity(activity: BaseActivity) {
        // The activity is stored before the layout lookup, so it is kept even if the lookup fails.
        activityRef = WeakReference(activity)
        val contentLayout: FrameLayout? = findContentLayout(activity)
        LogUtil.debug(
            TAG,
            "attach, is mEnFloatingView null: " + (view == null) + ", instance:" + hashCode()
        )

        // Remove / add view.
        if (contentLayout == null) {
            // With no content layout, the view leaves its old container and getContainer then
            // returns null.
            val container = (containerRef as WeakReference<*>?)?.get() as FrameLayout?
            if (view != null && container != null) {
                container.removeView(view as View)
            }
            containerRef = WeakReference<FrameLayout?>(contentLayout)
        } else if (view != null && (view as View).parent == contentLayout) {
            // The view already sits in this layout, so only the reference is refreshed.
            if (((containerRef as WeakReference<*>?)?.get() as FrameLayout?) != contentLayout) {
                containerRef = WeakReference<FrameLayout?>(contentLayout)
            }
        } else {
            // Remove the view first.
            val container = (containerRef as WeakReference<*>?)?.get() as FrameLayout?
            if (container != null && (view as View?)?.parent == container) {
                container.removeView(view as View?)
            }
            containerRef = WeakReference<FrameLayout?>(contentLayout)
            if (view != null) {
                attachToContainer(view as View)
            }
        }
    }

    override fun detachFromActivity(activity: BaseActivity) {
        // Detaching an older activity after a newer one was attached leaves the newer activity
        // recorded.
        if (activity == (activityRef as WeakReference<*>?)?.get() as Activity?) {
            activityRef = null
        }
        val container: FrameLayout? = findContentLayout(activity)
        LogUtil.debug(
            TAG,
            "detach, is mEnFloatingView null: " + (view == null) + ", instance:" + hashCode()
        )
        if (view != null && container != null) {
            container.removeView(view as View)
        }
        // The container is forgotten only when it belongs to the activity being detached.
        if (container == (containerRef as WeakReference<*>?)?.get() as FrameLayout?) {
            containerRef = null
        }
    }


    abstract fun createState(): Any?

    abstract fun onShow()

    abstract fun createLayoutParams(): FrameLayout.LayoutParams

    abstract fun createView(): View
    abstract fun bindView(contentView: View)
    abstract fun onListenersEmpty()

    /**
     * Nothing happens without a container; after each successful add, callback's reStart, if set,
     * receives the view.
     */
    fun attachToContainer(addView: View) {
        if (getContainer() != null) {
            if (addView.parent == null) {
                getContainer()!!.addView(addView)

                (callback as MagnetViewListener?)?.reStart(addView)

            } else {
                val parent = addView.parent
                // A parent that is not a ViewGroup cannot release the view, so it is logged and
                // left where it is.
                if (parent !is ViewGroup) {
                    LogUtil.error(
                        TAG,
                        "FloatingView. view already have a parent."
                    )
                    return
                } else {
                    parent.removeView(addView)
                    getContainer()!!.addView(addView)

                    (callback as MagnetViewListener?)?.reStart(addView)

                }
            }
        }

    }


    fun removeListener(listener: ConstraintListener<Any?>) {
        synchronized(activityRef!!) {
            // onListenersEmpty fires only when this call actually removed the listener and left
            // the set empty.
            if ((layoutParams as LinkedHashSet<ConstraintListener<Any?>>).remove(listener) && (layoutParams as LinkedHashSet<ConstraintListener<Any?>>).isEmpty()) {
                onListenersEmpty()
            }
        }
    }

    companion object {
        fun findContentLayout(activity: BaseActivity): FrameLayout? {
            // A missing content view, or one that is not a FrameLayout, makes the cast throw; that
            // is caught and turned into null.
            return try {
                activity.window.decorView
                    .findViewById<View>(android.R.id.content) as FrameLayout
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

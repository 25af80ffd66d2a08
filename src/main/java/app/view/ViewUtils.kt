package app.view

import android.app.Activity
import android.content.Context
import android.view.View
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.ui.util.SafeClickListener

object ViewUtils {

    /** Runs [action] on click, dropping clicks that come within a second of the last one. */
    @JvmStatic
    fun <R> setOnSafeClickListener(view: View, action: (View) -> R) {
        view.setOnClickListener(SafeClickListener { action(it) })
    }

    /** Runs [action] on every click, without the one-second guard. */
    @JvmStatic
    fun <R> setOnClickIgnoreDuration(view: View, action: (View) -> R) {
        view.setOnClickListener { action(it) }
    }

    /** A failed load state carrying [msg]. */
    @JvmStatic
    fun createErrorState(msg: String?): PageNetworkState = PageNetworkState(LoadStatus.FAILED, msg)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int, context: Context): Int =
        context.resources.getDimensionPixelSize(resId)

    /** The activity's root view, or null when there is no activity or window. */
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}

/** Extension form of [ViewUtils.setOnSafeClickListener]. */
fun <R> View.setOnSafeClickListener(action: (View) -> R) = ViewUtils.setOnSafeClickListener(this, action)

/** Hides this view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows this view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Shows this view when [show] is true, else hides it and frees its space. */
fun View.showOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

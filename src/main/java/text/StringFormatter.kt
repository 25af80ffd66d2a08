package text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.AppUtils

object StringFormatter {

    /** The parts written one after another; null parts show as "null", as string templates do. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun format(template: String, vararg args: Any?): String = String.format(template, *args)

    /**
     * Inflates [layoutId] with the inflater of [parent]'s context. [paramName] names the
     * caller's parameter that [parent] came from.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, paramName: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** The app's string [resId]; [expression] names the call the text came from. */
    @JvmStatic
    fun getString(resId: Int, expression: String): String = AppUtils.appContext.getString(resId)

    /** The string [resId] from [view]'s context; [expression] names the call the text came from. */
    @JvmStatic
    fun getString(resId: Int, view: View, expression: String): String = view.context.getString(resId)
}

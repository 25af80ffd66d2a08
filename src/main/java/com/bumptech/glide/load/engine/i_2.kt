package com.bumptech.glide.load.engine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.log.LogUtil
import app.util2.AppUtils
import com.facebook.internal.CallbackManagerImpl
import java.util.Locale

/**
 * The app's small shared helpers (not Glide code): logging a result after a message, formatting,
 * inflating and string lookup. The trailing "what" arguments name the checked expression and are
 * not used.
 */
object i_2 {

    /**
     * The Facebook callback request code for a request kind, numbered from 1 (1 is Login).
     */
    fun a(offset: Int): Int {
        return CallbackManagerImpl.RequestCodeOffset.values()[offset - 1].toRequestCode()
    }

    /**
     * Inflates layout with the context of parent.
     */
    fun i(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
    }

    fun j(resId: Int, what: String): String {
        return AppUtils.appContext.getString(resId)
    }

    fun l(args: Array<out Any?>, count: Int, locale: Locale, format: String, what: String): String {
        return String.format(locale, format, *args.copyOf(count))
    }

    /**
     * Logs message followed by result as an error.
     */
    fun o(checked: Any?, result: Any?, message: String, tag: String) {
        LogUtil.logError(tag, message + result)
    }

    /**
     * Logs message followed by result.
     */
    fun p(result: Any?, message: String, tag: String) {
        LogUtil.info(tag, message + result)
    }

    /**
     * Logs the four parts joined as an error.
     */
    fun s(first: String?, second: Any?, third: String?, fourth: Any?, tag: String) {
        LogUtil.logError(tag, first + second + third + fourth)
    }

    fun t(args: Array<out Any?>, count: Int, format: String, what: String): String {
        return String.format(format, *args.copyOf(count))
    }

    /**
     * Formats like t and shows the text in view.
     */
    fun u(args: Array<out Any?>, count: Int, format: String, what: String, view: TextView) {
        view.text = String.format(format, *args.copyOf(count))
    }
}

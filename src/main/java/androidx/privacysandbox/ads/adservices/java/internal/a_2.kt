package androidx.privacysandbox.ads.adservices.java.internal

import android.content.Context
import android.view.View
import app.country2.CountryRepository
import app.log.LogUtil
import app.ui.dispatch3.AnalyticsEvent

/**
 * The app's small shared helpers kept under this package name (not AndroidX code): log lines
 * joined from their parts, analytics events with one parameter, string keys, lookups. A trailing
 * "what" argument names the checked expression and is not used.
 */
object a_2 {

    /** Linear interpolation: [start] plus ([end] - [from]) times [fraction]. */
    @JvmStatic
    fun a(end: Float, from: Float, fraction: Float, start: Float): Float = (end - from) * fraction + start

    /** The string [resId] of [context]. */
    @JvmStatic
    fun b(resId: Int, context: Context, what: String): String = context.getString(resId)

    /** A per-user preference key: [prefix] followed by [id]; [prefs] is the store it is for. */
    @JvmStatic
    fun c(prefs: Any?, prefix: String, id: Any?): String = prefix + id

    /** [message] followed by [detail]. */
    @JvmStatic
    fun d(message: String?, detail: Any?): String = message + detail

    /** Appends [first] and [second] to [sb] and returns the whole text. */
    @JvmStatic
    fun f(sb: StringBuilder, first: Any?, second: Any?): String = sb.append(first).append(second).toString()

    /** A new analytics event named [name] with one string parameter. */
    @JvmStatic
    fun h(name: String, key: String, value: String?): AnalyticsEvent =
        AnalyticsEvent(name, 7).putString(key, value)

    /** The flag of [countryCode] for [view]: a bundled drawable, else (unless [preferUseRes]) its URL. */
    @JvmStatic
    fun i(view: View, what: String, countryCode: String, preferUseRes: Boolean) =
        CountryRepository.getCountryIcon(view.context, countryCode, preferUseRes)

    /** Logs [message] followed by [value]. */
    @JvmStatic
    fun j(value: Int, message: String, tag: String) {
        LogUtil.info(tag, message + value)
    }

    /** Puts [value] under [key] in [event] and reports the event. */
    @JvmStatic
    fun k(value: Any?, event: AnalyticsEvent, key: String) {
        when (value) {
            is Int -> event.putInt(value, key)
            is Long -> event.putLong(value, key)
            else -> event.putString(key, value?.toString())
        }
        event.report()
    }

    /** Logs [message] followed by [result]. */
    @JvmStatic
    fun l(result: Any?, message: String, tag: String) {
        LogUtil.info(tag, message + result)
    }

    /** Logs [message] followed by [detail]. */
    @JvmStatic
    fun m(message: String, detail: Any?, tag: String) {
        LogUtil.info(tag, message + detail)
    }

    /** Logs the four parts joined. */
    @JvmStatic
    fun n(first: String?, second: Any?, third: String?, fourth: Any?, tag: String) {
        LogUtil.info(tag, first + second + third + fourth)
    }

    /** Appends [target], [codeLabel], [code] and [descLabel] to [sb]. */
    @JvmStatic
    fun o(sb: StringBuilder, code: Int, target: String?, codeLabel: String, descLabel: String) {
        sb.append(target).append(codeLabel).append(code).append(descLabel)
    }

    /** Logs the text built so far ([head]) followed by [detail] as an error. */
    @JvmStatic
    fun q(head: CharSequence, detail: Any?, tag: String) {
        LogUtil.logError(tag, head.toString() + detail)
    }

    /** Logs [message] followed by [result] as an error. */
    @JvmStatic
    fun s(result: Any?, message: String, tag: String) {
        LogUtil.logError(tag, message + result)
    }

    /** Logs [message] followed by [detail] as an error. */
    @JvmStatic
    fun t(message: String, detail: Any?, tag: String) {
        LogUtil.logError(tag, message + detail)
    }
}

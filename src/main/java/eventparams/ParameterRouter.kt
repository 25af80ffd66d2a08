package eventparams

import android.os.Bundle
import appevents.OperationalParameters

/**
 * Puts an app-event parameter into the event's custom data ([Bundle]), its operational
 * parameters, or both, by its key; each call returns the two holders to pass on.
 */
object ParameterRouter {
    /** Keys that only the SDK reads. */
    private val operationalOnly = setOf(
        "is_implicit_purchase_logging_enabled",
        "is_autolog_app_events_enabled",
        "android_dynamic_ads_content_id"
    )

    /** Keys that the event's custom data carries as well. */
    private val both = setOf("fb_iap_product_id")

    @JvmStatic
    fun addParameter(
        key: String,
        value: String,
        params: Bundle?,
        operationalParameters: OperationalParameters?
    ): Pair<Bundle?, OperationalParameters?> {
        var bundle = params
        var operational = operationalParameters
        if (key in operationalOnly || key in both) {
            operational = (operational ?: OperationalParameters()).also { it.addParameter(key, value) }
        }
        if (key !in operationalOnly) {
            bundle = (bundle ?: Bundle()).also { it.putString(key, value) }
        }
        return Pair(bundle, operational)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getParameter(key: String, params: Bundle?, operationalParameters: OperationalParameters?): Any? =
        params?.get(key) ?: operationalParameters?.getParameter(key)
}

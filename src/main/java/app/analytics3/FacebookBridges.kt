package app.analytics3

import com.facebook.FacebookSdk
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppGateKeepersManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bridges from FamilyNavigator's app-events code to the served Facebook SDK (16.3.0), for the
 * members that SDK does not make public or does not have.
 */

/** The SDK features 16.3.0 does not list; each is on when its gatekeeper says so (off by default). */
enum class GpsFeature(val gateKey: String) {
    ARA_TRIGGERS("FBSDKFeatureGPSARATriggers"),
    PACA_PROCESSING("FBSDKFeatureGPSPACAProcessing")
}

val FeatureManager.Feature.Companion.GPSARATriggers: GpsFeature
    get() = GpsFeature.ARA_TRIGGERS

val FeatureManager.Feature.Companion.GPSPACAProcessing: GpsFeature
    get() = GpsFeature.PACA_PROCESSING

fun FeatureManager.isEnabled(feature: GpsFeature): Boolean =
    FetchedAppGateKeepersManager.getGateKeeperForKey(feature.gateKey, FacebookSdk.getApplicationId(), false)

private var defaultClassification: FacebookRequestErrorClassification? = null

/** The default error classification once built (FamilyNavigator.getDefaultErrorClassification). */
var FacebookRequestErrorClassification.Companion.e: FacebookRequestErrorClassification?
    get() = defaultClassification
    set(value) {
        defaultClassification = value
    }

/**
 * A classification of the given error codes (each to its subcodes, null for all), built through
 * the SDK's public JSON form since its constructor is internal.
 */
operator fun FacebookRequestErrorClassification.Companion.invoke(
    otherErrors: Map<Int, Set<Int>?>?,
    transientErrors: Map<Int, Set<Int>?>?,
    loginRecoverableErrors: Map<Int, Set<Int>?>?,
    otherRecoveryMessage: String?,
    transientRecoveryMessage: String?,
    loginRecoverableRecoveryMessage: String?
): FacebookRequestErrorClassification {
    val definitions = JSONArray()
    fun add(name: String, errors: Map<Int, Set<Int>?>?, message: String?) {
        if (errors == null && message == null) return
        val items = JSONArray()
        errors?.forEach { (code, subcodes) ->
            val item = JSONObject().put("code", code)
            if (subcodes != null) item.put("subcodes", JSONArray(subcodes.toList()))
            items.put(item)
        }
        val definition = JSONObject().put("name", name).put("items", items)
        if (message != null) definition.put("recovery_message", message)
        definitions.put(definition)
    }
    add("other", otherErrors, otherRecoveryMessage)
    add("transient", transientErrors, transientRecoveryMessage)
    add("login_recoverable", loginRecoverableErrors, loginRecoverableRecoveryMessage)
    return FacebookRequestErrorClassification.createFromJSON(definitions)!!
}

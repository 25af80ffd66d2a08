package app.dispatch2

import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.Locale

/**
 * Click prediction steps of ViewClickListener and TransportRunnable kind 0: a path already predicted
 * is answered from [PredictionHistory], otherwise the view's features are built for the model and
 * its answer is logged.
 */
object RoomSwitchRequest {
    private const val OTHER_EVENT = "other"

    /**
     * True when [pathId] was predicted before, so no new prediction is made; a remembered event other
     * than "other" is logged again for [buttonText].
     */
    @JvmStatic
    fun isExcluded(pathId: String, buttonText: String): Boolean {
        val queriedEvent = PredictionHistory.queryEvent(pathId) ?: return false
        if (queriedEvent != OTHER_EVENT) {
            Utility.runOnNonUiThread { handlePrediction(queriedEvent, buttonText, floatArrayOf()) }
        }
        return true
    }

    /**
     * The dense features of the described view for the model. The SDK's feature rules file (a
     * downloaded model asset) is not loaded here, so there are none and the click is not predicted.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun extractFeatures(appName: String, viewData: JSONObject): FloatArray? = null

    /** The text feature of a click: "app | screen, button text", lower-cased. */
    @JvmStatic
    fun buildTextFeature(buttonText: String, screenName: String, appName: String): String =
        "$appName | $screenName, $buttonText".lowercase(Locale.getDefault())

    /** Logs the predicted event [prediction] for the click on [buttonText]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun handlePrediction(prediction: String, buttonText: String, features: FloatArray) {
        InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE(prediction, buttonText)
    }
}

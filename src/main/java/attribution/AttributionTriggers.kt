package attribution

import android.util.Log
import com.facebook.appevents.AppEvent

/**
 * Registers app events as attribution-reporting triggers. The served Facebook SDK (16.3.0) has no
 * attribution endpoint, so each event is only logged.
 */
object AttributionTriggers {
    private const val TAG = "AttributionTriggers"

    @JvmStatic
    fun sendEvent(applicationId: String, event: AppEvent) {
        Log.d(TAG, "attribution trigger not registered for app $applicationId: ${event.name}")
    }
}

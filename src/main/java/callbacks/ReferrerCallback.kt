/*
 * Writes the received url under install_referrer in the app-events preferences of the Facebook
 * SDK; any kind other than 16 does nothing.
 */
package callbacks

import android.content.Context
import com.facebook.FacebookSdk

/** Kind 16: stores an install referrer url for the app-events logger. */
class ReferrerCallback(private val kind: Int) {

    fun onReceiveReferrerUrl(referrerUrl: String?) {
        when (kind) {
            // apply writes asynchronously, and a null url removes the stored key.
            16 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                .edit()
                .putString("install_referrer", referrerUrl)
                .apply()
        }
    }
}

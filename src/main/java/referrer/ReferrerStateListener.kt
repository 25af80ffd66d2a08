/*
 * Kind 16 also writes a flag named is_referrer_updated into the Facebook SDK's app event
 * preferences. Any other kind does nothing at all, including leaving the connection open.
 */
package referrer

import android.content.Context
import callbacks.ReferrerCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.FacebookSdk

/**
 * Kind 16: once [client] is connected, a referrer from a Facebook campaign goes to [callback];
 * the referrer is marked as read (unless the service was unavailable) and the connection closed.
 */
class ReferrerStateListener(
    private val client: InstallReferrerClient,
    private val kind: Int,
    private val callback: ReferrerCallback
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Other kinds return before endConnection below, so closing the client is left to whoever
        // made it.
        if (kind != 16) return
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // If reading throws, the connection is closed quietly and no flag is written.
                val referrerUrl = try {
                    client.installReferrer.installReferrer
                } catch (e: Exception) {
                    runCatching { client.endConnection() }
                    return
                }
                // This is a case-sensitive substring match: "utm_source=fb" passes, while
                // "Facebook" alone matches neither "fb" nor "facebook". The flag is written
                // whether or not the referrer matched.
                if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    callback.onReceiveReferrerUrl(referrerUrl)
                }
                markUpdated()
            }
            // Any other response code, such as SERVICE_UNAVAILABLE, leaves the flag unset.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> markUpdated()
            else -> {}
        }
        // Reached for every response code except a failed read, and errors while closing are
        // swallowed.
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    private fun markUpdated() {
        // Relies on the Facebook SDK being initialized to supply the application context.
        FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_referrer_updated", true)
            .apply()
    }
}

package app.sdkinit

import android.content.Context
import tech.renlefen.mgp.core.ISudListenerInitSDK

/**
 * One attempt to initialise the mini-game SDK for [appId] through [helper]: [retryCount] is this
 * attempt's number and [maxRetryCount] the attempts allowed; [listener] hears the outcome.
 */
class SdkInitCallback(
    @JvmField val helper: SdkInitHelper,
    @JvmField val context: Context,
    @JvmField val appId: String?,
    @JvmField val appKey: String?,
    @JvmField val isTestEnv: Boolean,
    @JvmField val listener: ISudListenerInitSDK,
    @JvmField val maxRetryCount: Int,
    @JvmField val retryCount: Int,
) {
    /** The token arrived: the initialisation goes on and succeeds. */
    fun retry() {
        listener.onSuccess()
    }
}

package app.sdkinit

import app.dispatch2.TransportRunnable
import app.opening.ads.ChannelStats
import app.threading.HandlerThreads

/**
 * Initialisation of the mini-game SDK: holds the SDK token the game server issued ([token]) and
 * asks for one. The game server is the SDK's own service, which the stand-in SDK here cannot
 * reach, so a request answers without a token (retCode -1) and [SdkInitCallback]'s retries run
 * until its listener is told of the failure.
 */
class SdkInitHelper {
    @Volatile
    @JvmField
    var token: String? = null

    /** Asks for the SDK token of [appId]; the answer runs as TransportRunnable kind 3 with [callback]. */
    fun requestToken(appId: String?, retryCount: Int, callback: SdkInitCallback) {
        val result = ChannelStats(2)
        result.retCode = -1
        result.retMsg = "getSDKToken unavailable, appId=$appId, retry=$retryCount"
        HandlerThreads.getIoHandler().post(TransportRunnable(this, null as String?, result, callback, 3))
    }
}

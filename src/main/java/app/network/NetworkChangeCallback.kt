/*
 * Turns connectivity callbacks into one availability flag: a network becoming available sets
 * NetworkChangeHelper to true, and a lost network sets it to false.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

/**
 * Publishes network gains and losses to [NetworkChangeHelper].
 */
class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        NetworkChangeHelper.setAvailable(true)
    }

    override fun onLost(network: Network) {
        NetworkChangeHelper.setAvailable(false)
    }
}

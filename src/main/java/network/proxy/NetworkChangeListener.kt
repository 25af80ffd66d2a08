/*
 * Sends three connectivity events to NetworkMonitor.scheduleRefresh, and ignores the network and
 * capabilities passed in. That method replaces any pending refresh, so a burst of events posts one
 * refresh 500 ms after the last one.
 */
package network.proxy

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * ConnectivityManager.NetworkCallback: every network event (available /
 * lost / capabilities-changed) calls NetworkMonitor.scheduleRefresh().
 */
class NetworkChangeListener : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        NetworkMonitor.scheduleRefresh()
    }

    override fun onLost(network: Network) {
        NetworkMonitor.scheduleRefresh()
    }

    /**
     * Capability updates can repeat for one network; the debounce in scheduleRefresh folds them
     * into one refresh.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        NetworkMonitor.scheduleRefresh()
    }
}

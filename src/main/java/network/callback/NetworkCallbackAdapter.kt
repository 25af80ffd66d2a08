package network.callback

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import network.NetworkMonitor
import network.proxy.ProxyInspector

/**
 * Network callback whose [kind] picks the owner it reports to: 1 refreshes the VPN and system
 * proxy flags of [ProxyInspector] (target is the ConnectivityManager), 2 updates the connection
 * state of [NetworkMonitor] (target is the monitor) and notifies its listeners.
 */
class NetworkCallbackAdapter(private val kind: Int, private val target: Any) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        onNetworkChanged(true)
    }

    override fun onLost(network: Network) {
        onNetworkChanged(false)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (kind == 1) onNetworkChanged(true)
    }

    private fun onNetworkChanged(available: Boolean) {
        when (kind) {
            1 -> {
                ProxyInspector.updateVpnState(target as ConnectivityManager)
                ProxyInspector.appContext?.let {
                    ProxyInspector.systemProxyActive = ProxyInspector.hasSystemProxy(it)
                }
            }
            else -> {
                val monitor = target as NetworkMonitor
                monitor.connected = available
                NetworkMonitor.notifyListeners(monitor, NetworkMonitor.getNetworkType(monitor.context))
            }
        }
    }
}

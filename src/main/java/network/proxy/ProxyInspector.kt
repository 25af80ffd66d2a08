/*
 * Tracks three cached flags: whether the app's OkHttp client picks a non-direct proxy, whether an
 * internet-capable network has a system HTTP proxy, and whether a VPN transport is present. Each
 * getter refreshes its flag at most once every 10 seconds of elapsedRealtime and returns the
 * cached value in between. A disabled check makes its getter return false. The system proxy and
 * VPN getters only refresh after appContext is set, which init does. updateVpnState and
 * reportAppProxyStatusByRoute store values pushed in from outside, and each change of a flag is
 * logged.
 */
package network.proxy

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.SystemClock
import app.log.LogUtil
import app.network.ServiceFactory
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import network.callback.NetworkCallbackAdapter
import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object ProxyInspector {

    /** Stable tag for proxy / VPN detection logs. */
    private const val TAG = "ProxyInspect"

    /**
     * Volatile makes the latest write visible to readers on other threads.
     */
    @Volatile
    var appProxyActive = false
    @Volatile
    var appProxyCheckEnabled = true
    /**
     * Starts at 0, so the first read of isAppProxyActive refreshes unless less than 10 s have
     * passed since boot.
     */
    @Volatile
    var lastAppProxyCheckMillis = 0L

    /**
     * URL whose proxy selection is checked by [isAppProxyActive]: the
     * service base URL, or a fixed fallback while it is not set yet.
     */
    val appProxyProbeUrl: String
        get() = runCatching {
            // Any exception thrown while reading baseUrl gives the fallback URL instead.
            ServiceFactory.baseUrl
        }.getOrDefault("https://example.com/proxy-detect")

    @Volatile
    var systemProxyActive = false

    @Volatile
    var systemProxyCheckEnabled = true

    @Volatile
    var vpnActive = false

    @Volatile
    var vpnCheckEnabled = true

    @Volatile
    var lastVpnCheckMillis = 0L

    @Volatile
    var lastSystemProxyCheckMillis = 0L

    var initialized = false

    /** App context used by the throttled getters for on-demand refresh; null until set. */
    @android.annotation.SuppressLint("StaticFieldLeak")
    var appContext: Context? = null

    var started = false

    /**
     * Sets vpnActive at once, with no throttle, and leaves lastVpnCheckMillis alone, so the next
     * isVpnActive read may check again. A disabled check keeps the old value.
     */
    fun updateVpnState(cm: ConnectivityManager) {
        if (!vpnCheckEnabled) return
        val old = vpnActive
        vpnActive = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            network != null && hasVpnTransport(cm, network)
        } else {
            // Before M every known network is scanned, so a VPN counts even when it is not the
            // active network.
            cm.allNetworks.any { hasVpnTransport(cm, it) }
        }
        if (vpnActive != old) {
            LogUtil.info(TAG, "vpn status changed: $old -> $vpnActive")
        }
    }

    /** Records the proxy state a real request's route showed; it counts as a fresh check. */
    fun reportAppProxyStatusByRoute(active: Boolean) {
        val old = appProxyActive
        appProxyActive = active
        // Counting the route report as a check delays the getter's own probe for the next 10 s.
        lastAppProxyCheckMillis = SystemClock.elapsedRealtime()
        if (active != old) {
            LogUtil.info(TAG, "route report app proxy: $old -> $active")
        }
    }

    @get:SuppressLint("MissingPermission")
    val isAppProxyActive: Boolean get() {
        if (!appProxyCheckEnabled) return false
        val now = SystemClock.elapsedRealtime()
        // Throttle example: with the last check at 5_000 ms, a read at 14_999 ms returns the
        // cached value, and a read at 15_000 ms probes again.
        if (now - lastAppProxyCheckMillis >= 10_000L) {
            val old = appProxyActive
            // Reads ServiceFactory.okHttpClient, so the check follows whatever client is current
            // at that moment.
            appProxyActive = hasNonDirectProxy(ServiceFactory.okHttpClient, appProxyProbeUrl)
            lastAppProxyCheckMillis = now
            if (appProxyActive != old) {
                LogUtil.info(TAG, "throttled refresh app proxy: $old -> $appProxyActive")
            }
        }
        return appProxyActive
    }

    @get:SuppressLint("MissingPermission")
    val isSystemProxyActive: Boolean get() {
        if (!systemProxyCheckEnabled) return false
        // With no context, the cached value is returned and the timestamp is not touched, so the
        // flag stays at its default of false until something sets it.
        val ctx = appContext ?: return systemProxyActive
        val now = SystemClock.elapsedRealtime()
        if (now - lastSystemProxyCheckMillis >= 10_000L) {
            val old = systemProxyActive
            systemProxyActive = hasSystemProxy(ctx)
            lastSystemProxyCheckMillis = now
            if (systemProxyActive != old) {
                LogUtil.info(TAG, "throttled refresh system proxy: $old -> $systemProxyActive")
            }
        }
        return systemProxyActive
    }

    @get:SuppressLint("MissingPermission")
    val isVpnActive: Boolean get() {
        if (!vpnCheckEnabled) return false
        val ctx = appContext ?: return vpnActive
        val now = SystemClock.elapsedRealtime()
        if (now - lastVpnCheckMillis >= 10_000L) {
            val old = vpnActive
            // Same logic as updateVpnState, but reached through the stored application context.
            vpnActive = checkVpnActive(ctx)
            lastVpnCheckMillis = now
            if (vpnActive != old) {
                LogUtil.info(TAG, "throttled refresh: vpn $old -> $vpnActive")
            }
        }
        return vpnActive
    }

    @SuppressLint("MissingPermission")
    fun hasSystemProxy(context: Context): Boolean {
        // The block yields "host:port" for the first matching network, or null. The function only
        // tests for non-null, so the string itself is never used.
        return run {
                val appContext = context.applicationContext
                val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var systemProxy: String? = null
                val networks: Array<Network> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork == null) {
                        // On M and later, having no active network means no system proxy.
                        return@run null
                    }
                    arrayOf(activeNetwork)
                } else {
                    connectivityManager.allNetworks
                }
                for (network in networks) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    // Networks without internet capability are skipped even if they carry a proxy.
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        val linkProperties = connectivityManager.getLinkProperties(network)
                        if (linkProperties == null) {
                            continue
                        }
                        val proxyInfo = linkProperties.httpProxy
                        // A proxy with a null or empty host does not count.
                        if (proxyInfo == null || proxyInfo.host.isNullOrEmpty()) {
                            continue
                        }
                        systemProxy = proxyInfo.host + ":" + proxyInfo.port
                        break
                    }
                }
                systemProxy
            } != null
    }

    fun hasNonDirectProxy(client: OkHttpClient, sampleHttpsUrl: String): Boolean {
        // 1) Explicit proxy on the client. If set, the answer is obvious.
        val explicit = client.proxy
        if (explicit != null) {
            // An explicit Proxy.NO_PROXY has type DIRECT and gives false; any HTTP or SOCKS proxy
            // gives true.
            return explicit.type() != Proxy.Type.DIRECT
        }

        // 2) No explicit proxy → ask the client's (or the default)
        //    ProxySelector which proxies it picks for the sample URL.
        val selector = client.proxySelector ?: ProxySelector.getDefault() ?: return false
        val uri = try {
            URI(sampleHttpsUrl)
        } catch (_: Exception) {
            // A malformed probe URL falls back to the fixed probe address, so the selector is
            // still asked.
            URI.create("https://example.com/proxy-detect")
        }
        val candidates = try {
            selector.select(uri)
        } catch (_: Exception) {
            // A selector that throws counts as choosing no proxy.
            emptyList()
        }
        // For example, if the selector returns [HTTP proxy, DIRECT], the result is true, because
        // one non-direct candidate is enough.
        return candidates.any { it.type() != Proxy.Type.DIRECT }
    }

    fun checkVpnActive(context: Context): Boolean {
        val appContext = context.applicationContext
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On M and later, having no active network returns false without scanning the other
        // networks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                return hasVpnTransport(connectivityManager, activeNetwork)
            }
        } else {
            for (network in connectivityManager.allNetworks) {
                if (hasVpnTransport(connectivityManager, network)) {
                    return true
                }
            }
        }
        return false
    }

    /** Detect via VPN transport type, fast & cheap. */
    fun hasVpnTransport(cm: ConnectivityManager, network: Network?): Boolean {
        val caps = cm.getNetworkCapabilities(network)
        // Null capabilities, for example for a network that has gone, count as no VPN.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /** Keeps the app context for the throttled getters and starts watching network changes, once. */
    fun init(context: Context) {
        // Later calls return at once and keep the first context.
        if (initialized) return
        initialized = true
        appContext = context.applicationContext
        registerNetworkCallback(context)
    }

    fun registerNetworkCallback(context: Context) {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                NetworkCallbackAdapter(1, connectivityManager)
            )
        } catch (e: Exception) {
            // A registration failure is only logged. Because initialized is already true, init
            // will not try again.
            LogUtil.logErrorWithTrace(TAG, "registerNetworkCallback failed", e)
        }
    }

}

/*
 * At startup, reads the proxy detection switches, runs the checks that are on and, in the
 * production environment, starts choosing the fastest hosts. The results of the VPN, app proxy and
 * system proxy checks are stored in ProxyInspector, and all three check times are stamped. Host
 * selection first installs replacement hosts found on an earlier run into HostReplaceInterceptor.
 * It then launches the country weight update and the fastest-host task on the IO dispatcher.
 */
package app.main

import android.os.SystemClock
import androidx.media3.common.audio.d_2
import app.hostconfig.HostReplaceInterceptor
import app.config.UrlConfig
import app.config2.AppConfigHolder
import app.torlelio.FastestApiHostSelector
import app.torlelio.FastestTorleLioAllTask
import app.torlelio.FastestHostSelector
import app.torlelio.updateCountryHostWeightConfig
import app.torlelio.WebHostSelector
import app.log.LogUtil
import app.network.ServiceFactory
import app.util2.AppPreferences
import hoststate.HostSelectState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.proxy.ProxyInspector

/**
 * Applies the remote proxy detection switches, runs the enabled checks and then
 * starts choosing the fastest hosts.
 */
class StartupHostSelector : () -> Unit {
    override fun invoke() {
        // A missing key counts as "1"; any other value, such as "0", turns the check off.
        val vpnDetectEnabled =
            (AppConfigHolder.configMap["tech_enable_vpn_detect"] ?: "1") == "1"
        val appProxyDetectEnabled =
            (AppConfigHolder.configMap["tech_enable_app_proxy_detect"] ?: "1") == "1"
        val sysProxyDetectEnabled =
            (AppConfigHolder.configMap["tech_enable_sys_proxy_detect"] ?: "1") == "1"
        ProxyInspector.vpnCheckEnabled = vpnDetectEnabled
        ProxyInspector.appProxyCheckEnabled = appProxyDetectEnabled
        ProxyInspector.systemProxyCheckEnabled = sysProxyDetectEnabled
        // Without an app context no check runs and no time is stamped, so the earlier results
        // stay.
        val context = ProxyInspector.appContext
        if (context != null) {
            if (ProxyInspector.vpnCheckEnabled) {
                ProxyInspector.vpnActive = ProxyInspector.checkVpnActive(context)
                // The started flag makes the network callback register only once, even if this
                // runs again.
                if (!ProxyInspector.started) {
                    ProxyInspector.registerNetworkCallback(context)
                    ProxyInspector.started = true
                }
            } else {
                // A disabled check is stored as inactive rather than left with its old result.
                ProxyInspector.vpnActive = false
            }
            if (ProxyInspector.appProxyCheckEnabled) {
                val probeUrl = ProxyInspector.appProxyProbeUrl
                ProxyInspector.appProxyActive =
                    ProxyInspector.hasNonDirectProxy(ServiceFactory.okHttpClient, probeUrl)
            } else {
                ProxyInspector.appProxyActive = false
            }
            if (ProxyInspector.systemProxyCheckEnabled) {
                ProxyInspector.systemProxyActive = ProxyInspector.hasSystemProxy(context)
            } else {
                ProxyInspector.systemProxyActive = false
            }
            // One reading is used for all three times, including checks that were off.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            ProxyInspector.lastVpnCheckMillis = elapsedRealtime
            ProxyInspector.lastAppProxyCheckMillis = elapsedRealtime
            ProxyInspector.lastSystemProxyCheckMillis = elapsedRealtime
        }

        LogUtil.info("MainActivity", "startSelectFastestHost")
        // Any environment other than 0 only logs a warning and selects nothing.
        if (AppPreferences.instance!!.prefs.getInt("environment", 0) != 0) {
            LogUtil.warn("FastestTorleLioHelper", "startSelectFastestHost only support product net env now")
        } else {
            HostSelectState.selectStarted = true
            val apiHostSelector = FastestApiHostSelector()
            HostSelectState.lastApiHost = apiHostSelector.savedHost
            UrlConfig.reload()
            // Three selectors in a fixed order: the API host, then WebHostSelector(1), then
            // WebHostSelector(0).
            val selectors = arrayListOf<FastestHostSelector>(apiHostSelector, WebHostSelector(1), WebHostSelector(0))
            // Reuse the hosts found faster last time as replacements for the origin hosts
            val lastFoundHosts = LinkedHashMap<String, String>()
            for (selector in selectors) {
                val lastFound = selector.savedHost
                val hostReplacement: Map<String, String> =
                    if (!lastFound.isNullOrEmpty() && lastFound != selector.primaryHost) {
                        LogUtil.info(
                            selector.tag,
                            "checkAndUseLastFound. use a faster host last time found, update replace setting. host:" + lastFound
                        )
                        val replacement = LinkedHashMap<String, String>()
                        replacement[selector.primaryHost] = lastFound
                        replacement
                    } else {
                        emptyMap()
                    }
                // If two selectors share a primary host, the later one's entry wins.
                lastFoundHosts.putAll(hostReplacement)
            }
            LogUtil.info("FastestTorleLioHelper", "update with lastFoundHost:" + lastFoundHosts)
            val interceptor = HostReplaceInterceptor.getInstance()
            // Holding the interceptor's lock makes the clear, fill and refresh one step for any
            // other code that locks the same instance.
            synchronized(interceptor) {
                LogUtil.debug(
                    "HttpHostReplaceInterceptor",
                    "updateReplaceHostMap, cur size:" + interceptor.fetchedHosts.size + ", new size:" + lastFoundHosts.size
                )
                // Clearing replaces the whole map, so hosts from earlier updates that are not
                // found now are dropped.
                interceptor.fetchedHosts.clear()
                interceptor.fetchedHosts.putAll(lastFoundHosts)
                interceptor.refreshHostMap()
            }
            GlobalScope.launch(Dispatchers.IO) {
                updateCountryHostWeightConfig()
            }
            // The two launches do not wait for each other, so the weight update and host selection
            // may run in either order.
            GlobalScope.launch(Dispatchers.IO) {
                FastestTorleLioAllTask(this, selectors).run()
            }
        }
    }
}

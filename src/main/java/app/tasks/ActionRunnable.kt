package app.tasks

import app.hostconfig.HostReplaceInterceptor
import app.log.LogUtil
import com.tonyodev.fetch2.Download
import org.json.JSONObject
import java.io.File

/**
 * A task posted to a handler, picked by [kind]. Kind 29: the host configuration file that was
 * downloaded ([target], a Download) is moved from its ".downloading" name to "hostcfg", and its
 * host map (a JSON object of original host to replacement host) becomes the interceptor's
 * configured hosts.
 */
class ActionRunnable(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            else -> applyHostConfig(target as Download)
        }
    }

    private fun applyHostConfig(download: Download) {
        try {
            val downloaded = File(download.file)
            val configFile = File(downloaded.parentFile, "hostcfg")
            if (configFile.exists()) configFile.delete()
            val file = if (downloaded.renameTo(configFile)) configFile else downloaded
            val json = JSONObject(file.readText())
            val hosts = mutableMapOf<String, String>()
            for (host in json.keys()) {
                val replacement = json.optString(host)
                if (host.isNotEmpty() && replacement.isNotEmpty()) hosts[host] = replacement
            }
            val interceptor = HostReplaceInterceptor.getInstance()
            synchronized(interceptor) {
                interceptor.configHosts.clear()
                interceptor.configHosts.putAll(hosts)
            }
            interceptor.refreshHostMap()
            LogUtil.debug("HttpHostReplaceConfigHelper", "fetchConfig success, hosts:$hosts")
        } catch (e: Exception) {
            LogUtil.warn("HttpHostReplaceConfigHelper", "parse config error: ${e.message}")
        }
    }
}

/*
 * Measures how quickly each candidate host answers a speed-test request and picks the fastest for
 * a subclass to store. selectFastestHosts builds the candidate set from the subclass's properties
 * and launches one concurrent checkHost per host. Each checkHost makes sequential requests through
 * sendSpeedRequest on a shared OkHttpClient. Failed hosts are then dropped, the rest sorted by
 * total cost and the list passed to pickFastestHost. The winner is returned keyed by primaryHost,
 * saved through saveFastestHost and reported as an analytics event, and selection runs only when
 * isEnabled is true and the stored environment is 0.
 */
package app.torlelio

import kotlin.math.roundToInt

import app.ui.dispatch3.AnalyticsEvent
import android.net.Uri
import app.ui.base.ResultCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.telvilia.appbase.environment.torlelio.RequestFailedException
import app.config2.AppConfigHolder
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.log.LogUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util2.AppPreferences

abstract class FastestHostSelector {
    /**
     * Lazily built and shared by every probe this instance runs, across all hosts and all
     * repetitions.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    abstract val tag: String
    abstract val isEnabled: Boolean
    abstract val eventName: String
    /**
     * Key of the map returned by selectFastestHosts, and a fallback candidate when hostList is
     * null or empty; blank values are skipped.
     */
    abstract val primaryHost: String
    abstract val backupHost: String
    /**
     * Entries are used as URL authorities; duplicates collapse because they are gathered into a
     * set.
     */
    abstract val hostList: List<String>?
    abstract val savedHost: String?

    abstract fun saveFastestHost(foundHost: String)

    /**
     * From selectFastestHosts this receives only hosts whose checks succeeded, sorted ascending by
     * totalCost and never empty; the default takes the first, and a null or empty return means
     * nothing is saved or reported.
     */
    open fun pickFastestHost(result: List<HostSpeedInfo>): String? {
        if (result.isNotEmpty()) {
            return result[0].host
        }
        return null
    }

    /**
     * Hook called at most once per checkHost call, with the URL and the IOException that stopped
     * its request loop.
     */
    open fun onRequestFailed(url: String, e: IOException) {}

    /**
     * Suspends until ResultCallback resumes the continuation; checkHost treats the resumed value
     * as one request's cost and expects failures to arrive as IOException.
     */
    private suspend fun sendSpeedRequest(url: String): Double {
        return suspendCoroutine {
            val builder = Request.Builder().url(url)
            // Only the OSS selector sends a Referer header, taken from the upload_speed_test_magic
            // config entry or else a fixed default.
            if (this is FastestOssHostSelector) {
                val magicHeader = AppConfigHolder.configMap["upload_speed_test_magic"] as String?
                builder.header("Referer", magicHeader ?: "https://upload-guard.live.example")
            }
            val request = builder.build()
            FirebasePerfOkHttpClient.enqueue(
                httpClient.newCall(request),
                ResultCallback(this, 22, it),
            )
        }
    }

    /**
     * Runs the requests one after another, not in parallel, so totalCost is the sum of times
     * individual request costs.
     */
    private suspend fun checkHost(url: String, times: Int): HostSpeedInfo {
        var totalCost = 0.0
        // Stays -1.0 when the first request throws; a later failure keeps the first cost already
        // recorded.
        var firstCost = -1.0
        var exceptionMsg: String? = null
        var failed = false
        var code = 0
        try {
            repeat(times) { index ->
                val cost = sendSpeedRequest(url)
                if (index == 0) {
                    firstCost = cost
                }
                totalCost += cost
            }
        } catch (ex: IOException) {
            LogUtil.error(tag, "requireHostSpeed failed, msg:${ex.message}")
            exceptionMsg = ex.message
            if (ex is RequestFailedException) {
                code = ex.code
            }
            onRequestFailed(url, ex)
            failed = true
            // Any partial sum is discarded; the failed flag is what removes the host before
            // sorting.
            totalCost = Double.MAX_VALUE
        }
        return HostSpeedInfo(
            firstCost = firstCost,
            totalCost = totalCost,
            failed = failed,
            exceptionMsg = exceptionMsg,
            code = code,
        )
    }

    /**
     * hosts取自hostList，hostList为空时使用primaryHost和backupHost
     */
    suspend fun selectFastestHosts(): Map<String, String> {
        // Stays empty on every early return and when no host wins, so callers get an empty map for
        // both disabled and unsuccessful runs.
        val result: MutableMap<String, String> = mutableMapOf()
        if (!isEnabled) {
            return result
        }
        // AppPreferences.instance must be set before this runs, or the !! throws.
        val environment = AppPreferences.instance!!.prefs.getInt("environment", 0)
        if (environment != 0) {
            LogUtil.info(tag, "FastestTorleLioHelper only support product net env now")
            return result
        }
        // The backup host is only used when hostList gives nothing: with hostList null, primary
        // "a" and backup "b" both are probed, while hostList ["c"] probes only "c".
        val hosts = mutableSetOf<String>().also { hosts ->
            hosts.addAll(hostList ?: emptyList())
            if (hosts.isEmpty()) {
                if (primaryHost.isNotBlank()) {
                    hosts.add(primaryHost)
                }
                if (backupHost.isNotBlank()) {
                    hosts.add(backupHost)
                }
            }
        }
        if (hosts.isEmpty()) {
            LogUtil.info(tag, "startSelectFastedHost. hosts empty. return empty map")
            return result
        }
        LogUtil.info(tag, "startSelectFastedHost. host size:${hosts.size}, hosts:$hosts")
        val checkTimes = 5
        // Evaluates to the surviving results sorted by totalCost; in practice never null despite
        // its declared type.
        val fastestHostInfoList: List<HostSpeedInfo>? = hosts.toList().run {
            coroutineScope {
                val checkHostTask: (List<String>) -> List<Deferred<HostSpeedInfo>> = { urls ->
                    urls.map { url ->
                        async {
                            checkHost(url, checkTimes)
                        }
                    }
                }

                val hostUrls = map {
                    Uri.Builder()
                        .scheme(
                            if (AppPreferences.instance!!.prefs.getInt("environment", 0) == 0) "https" else "http",
                        )
                        .authority(it)
                        .appendPath("speed-test")
                        .build()
                        .toString()
                }
                val deferredTasks = checkHostTask.invoke(hostUrls)
                // awaitAll keeps launch order, so each result lines up with the host at the same
                // index, which the loop below writes back into host.
                val checkedHosts = deferredTasks.awaitAll()
                for ((index, checkedHost) in checkedHosts.withIndex()) {
                    checkedHost.host = this@run[index]
                    LogUtil.info(
                        tag,
                        "check host. host index:$index, host:${this@run[index]}, check times:$checkTimes, first cost:${checkedHost.firstCost}, " +
                            " failed:${checkedHost.failed}, " +
                            "cost total:${checkedHost.totalCost}, cost average:${checkedHost.totalCost / checkTimes}",
                    )
                }
                // Failed hosts are dropped before sorting, so an all-failed run yields an empty
                // list.
                checkedHosts.filter { !it.failed }.sortedBy { it.totalCost }
            }
        }
        // 快速验证完之后，要把httpclient的连接池清理掉，重新创建连接
        httpClient.connectionPool.evictAll()
        if (!fastestHostInfoList.isNullOrEmpty()) {
            // An empty string from an override is rejected like null, and then nothing is stored
            // or reported.
            pickFastestHost(fastestHostInfoList)?.takeIf { !it.isNullOrEmpty() }?.let {
                result[primaryHost] = it
                // 保存host结果
                saveFastestHost(it)
                // The logged and reported figures come from the sorted list's first entry,
                // whichever host pickFastestHost returned.
                LogUtil.info(
                    tag,
                    "found the fastest host. update replace setting host:$it, check times:$checkTimes, " +
                        "first cost:${fastestHostInfoList[0].firstCost}, cost total:${fastestHostInfoList[0].totalCost}, " +
                        "cost average:${fastestHostInfoList[0].totalCost / checkTimes}",
                )
                if (fastestHostInfoList.isNotEmpty()) {
                    // Example: a first-entry totalCost of 500.0 over 5 checks gives time 100, and
                    // firstCost 80.4 gives price 80; a second surviving host adds its name,
                    // message and average.
                    AnalyticsEvent(eventName, 7).run {
                        putString("name", fastestHostInfoList[0].host ?: "")
                        putInt((fastestHostInfoList[0].totalCost / checkTimes).roundToInt(), "time")
                        putInt(fastestHostInfoList[0].firstCost.roundToInt(), "price")
                        if (fastestHostInfoList.size > 1) {
                            putString("pStr0", fastestHostInfoList[1].host ?: "")
                            putString("msg", fastestHostInfoList[1].exceptionMsg ?: "")
                            putInt((fastestHostInfoList[1].totalCost / checkTimes).roundToInt(), "quantity")
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.k(fastestHostInfoList[1].code, this, "code")
                        } else {
                            // With only one surviving host the event is reported here.
                            report()
                        }
                    }
                }
            }
        } else {
            LogUtil.info(tag, "none of the host has been found, check config or network")
        }
        return result
    }
}

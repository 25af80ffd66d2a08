/*
 * Picks the API host from speed-test results, optionally re-ranking them with per-country weights
 * kept as JSON in preferences. pickFastestHost starts from the first result. It builds a
 * url-to-weight map only when the stored config's country matches the device's country, and when
 * that map is non-empty it sorts the results with HostWeightComparator. A changed winner is logged
 * and reported. The chosen host is stored under the same preference key that savedHost reads back.
 */
package app.torlelio

import app.ui.dispatch3.AnalyticsEvent
import app.config.UrlConfig
import app.config2.AppConfigHolder
import app.log.LogUtil
import app.util2.AppPreferences
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telvilia.appbase.environment.torlelio.CountryHostWeightConfig

class FastestApiHostSelector : FastestHostSelector() {

    override val primaryHost get() = UrlConfig.cApiBaseHost

    override val eventName get() = "fastest_host_replaced"

    override val hostList get() = AppConfigHolder.getStringList("fastest_host_list")

    override fun pickFastestHost(result: List<HostSpeedInfo>): String? {
        // The default choice is the first entry of result, or null when result is empty.
        var host: String? = result.getOrNull(0)?.host
        val countryWeightConfigMap = LinkedHashMap<String?, Long>()
        // updateCountryHostWeightConfig writes this key; a missing or blank value means no
        // weighting.
        AppPreferences.instance!!.getString("key_country_host_weight_json").takeUnless { it.isNullOrBlank() }?.let {
            try {
                val countryCode = AppUtils.getCountryCode(4, AppUtils.appContext)
                val weightConfig = Gson().fromJson(it, CountryHostWeightConfig::class.java)
                // Country codes are compared case-insensitively, and two null codes also count as
                // a match.
                if (countryCode?.uppercase() == weightConfig.countryCode?.uppercase()) {
                    weightConfig.countryHostUrlInfos?.forEach countryHostUrlInfos@{ cdnInfo ->
                        if (cdnInfo.url.isNullOrBlank()) {
                            // Blank urls get no weight; if a url repeats, the later weight
                            // overwrites the earlier one.
                            return@countryHostUrlInfos
                        }
                        cdnInfo.url?.let { url ->
                            countryWeightConfigMap[url] = cdnInfo.weight
                        }
                    }
                }
            } catch (e: JsonParseException) {
                // Only JsonParseException is caught; the map is left empty, so the first result
                // stays the choice.
                LogUtil.logError(FastestApiHostSelector::class.java.simpleName, "parse countryWeightConfigJson failed, data:$it")
            }
        }
        LogUtil.info(FastestApiHostSelector::class.java.simpleName, "getCountryWeightConfig from Local: $countryWeightConfigMap")
        if (countryWeightConfigMap.isNotEmpty()) {
            val originalHost = host
            // The head of the weight-sorted list replaces the default, and is null if result is
            // empty.
            host = result.sortedWith(HostWeightComparator(countryWeightConfigMap, this, 0)).getOrNull(0)?.host
            // The event fires only when weighting changed the winner to a non-empty host.
            if (originalHost != host && !host.isNullOrEmpty()) {
                LogUtil.info(FastestApiHostSelector::class.java.simpleName, "original fastest host:$originalHost, fastest host by weight factor:$host")
                AnalyticsEvent("fastest_host_by_weight_factor", 7).putString("type", host).report()
            }
        }
        return host
    }

    override val savedHost: String? get() = AppPreferences.instance!!.getString("FASTER_HOST")

    override val tag: String get() = "FastestApiHostSelector"

    override val backupHost: String get() = "api.app-host.example"

    override val isEnabled: Boolean get() = AppConfigHolder.isFastestTorleLioEnabled()

    override fun saveFastestHost(foundHost: String) {
        AppPreferences.instance!!.putString("FASTER_HOST", foundHost)
    }
}

/*
 * Picks a CDN image host for one of two kinds, system images when sysImg is true and user images
 * otherwise, from a list of urls with weights. The constructor's hostUrlInfos is both the
 * candidate list and the weight source, with no country check. pickFastestHost sorts the speed
 * results by those weights when any exist. saveFastestHost stores the winner under a key for that
 * kind and pushes it into RedirectResolver. primaryHost, backupHost, savedHost, eventName and the
 * preference keys all switch on sysImg.
 */
package app.torlelio

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent
import app.media3.RedirectResolver
import app.log.LogUtil
import app.config2.AppConfigHolder
import app.util2.AppPreferences
import com.telvilia.appbase.repository.config.proto.HostUrlInfo

//选择最快的 Cdn host
class FastestCdnHostSelector(
    private val sysImg: Boolean,
    private val hostUrlInfos: List<HostUrlInfo>?
) : FastestHostSelector() {

    override val primaryHost: String get() = if (sysImg) "sys-img.app-host.example" else "user-img.app-host.example"

    override val eventName: String get() = if (sysImg) "fastest_host_cdn_sys" else "fastest_host_cdn_user"

    /**
     * Yields null when hostUrlInfos is null and an empty list when it is empty. Only null or empty
     * urls are dropped, so a whitespace-only url is still a candidate.
     */
    override val hostList get() = hostUrlInfos?.filter { it.url.isNullOrEmpty().not() }?.map{ it.url!! }

    override fun pickFastestHost(result: List<HostSpeedInfo>): String? {
        var host: String? = result.getOrNull(0)?.host
        val countryWeightConfigMap = LinkedHashMap<String?, Long>()
        hostUrlInfos?.forEach {
            // A blank url, including a whitespace-only one, gets no weight, and a repeated url
            // keeps its last weight.
            if (it.url.isNullOrBlank()) {
                return@forEach
            }
            countryWeightConfigMap[it.url!!] = it.weight
        }
        if (countryWeightConfigMap.isNotEmpty()) {
            val originalHost = host
            // The comparator here gets 1, where the API selector passes 0.
            host = result.sortedWith(HostWeightComparator(countryWeightConfigMap, this, 1)).getOrNull(0)?.host
            // Reporting happens only when weighting changed the winner and the new host is
            // non-empty.
            if (originalHost != host && !host.isNullOrEmpty()) {
                LogUtil.info(FastestCdnHostSelector::class.java.simpleName, "original fastest host:$originalHost, fastest host by weight factor:$host")
                val event = AnalyticsEvent("cdn_host_by_weight_factor", 7)
                event.putString("type", host)
                a_2.k(if (sysImg) 1 else 2, event, "code")
            }
        }
        return host
    }

    /**
     * Each image kind keeps its own preference key, so the two selections never overwrite each
     * other.
     */
    override val savedHost: String? get()  = if (sysImg) {
        AppPreferences.instance!!.getString("fastest_cdn_sys_img_host")
    } else {
        AppPreferences.instance!!.getString("fastest_cdn_user_img_host")
    }

    override val tag: String get() {
        return "FastestCDNHostSelector"
    }

    override val backupHost: String get() {
        return if (sysImg) "sys-img.alt-host.example" else "user-img.alt-host.example"
    }

    override val isEnabled: Boolean get() {
        return AppConfigHolder.isFastestTorleLioEnabled()
    }

    override fun saveFastestHost(foundHost: String) {
        if (sysImg) {
            AppPreferences.instance!!.putString("fastest_cdn_sys_img_host", foundHost)
            // RedirectResolver is set from the value just stored, so it holds the same string that
            // savedHost returns.
            RedirectResolver.sysImgHost = AppPreferences.instance!!.getString("fastest_cdn_sys_img_host")
            LogUtil.info("CDNHostReplaceHelper", "setFastestSysImgHost ${RedirectResolver.sysImgHost}")
        } else {
            AppPreferences.instance!!.putString("fastest_cdn_user_img_host", foundHost)
            RedirectResolver.userImgHost = AppPreferences.instance!!.getString("fastest_cdn_user_img_host")
            LogUtil.info("CDNHostReplaceHelper", "setFastestUserImgHost ${RedirectResolver.userImgHost}")
        }
    }

}

/*
 * Fills in the OSS settings for the inherited fastest-host selection: candidate, primary and
 * backup hosts, the saved choice and an enable flag from app config. Candidates are hostMap keys,
 * which remote config can replace. The winner's mapped endpoint is persisted, and speed-test
 * failures go to analytics.
 */
package app.torlelio

import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.config2.AppConfigHolder
import app.log.LogUtil
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.vgo.R
import com.telvilia.appbase.environment.torlelio.RequestFailedException
import java.io.IOException

class FastestOssHostSelector : FastestHostSelector() {
	override val eventName = "fastest_host_replaced"
	override val tag = "FastestOSSHostSelector"
	override val primaryHost = "oss-me-east-1.aliyuncs.com"
	override val backupHost =  "user-media.oss-accelerate.example"
	override val savedHost get() = AppPreferences.instance!!.getString("fastest_oss_endpoint_host")
	override val isEnabled get() = AppConfigHolder.isTorleLioEnabled()
	private var hostMap = mapOf(
		"user-media.oss-accelerate.example" to "oss-accelerate.aliyuncs.com",
		"user-media.oss-me-east-1.example" to "oss-me-east-1.aliyuncs.com",
		"upload.first-app.example" to "upload.first-app.example",
		"upload.second-app.example" to "upload.second-app.example"
	)
	/**
	 * Evaluated once at construction, so a host saved later does not change this instance's URL.
	 */
	val endpointUrl = "https://${savedHost ?: AppUtils.appContext.getString(R.string.setting_oss_endpoint_host)}"

	/**
	 * Each read with a non-empty config list rebuilds hostMap from "key:value" entries; a null or
	 * empty list keeps the current map.
	 */
	override val hostList get() = AppConfigHolder.getStringList("oss_endpoint_host_map")?.let { mapList ->
		mapList.toMutableList().takeIf { it.isNotEmpty() }?.let {
			val map = mutableMapOf<String, String>()
			it.forEach {
				val item = it.split(":")
				// Entries without exactly one colon, such as "a:b:c" or "a", are dropped.
				if (item.size == 2) {
					map[item[0]] = item[1]
				}
			}
			// If every entry was malformed, hostMap becomes empty and no candidates are returned.
			hostMap = map
			LogUtil.info(tag, "configMap $map")
		}
		hostMap.keys.toList()
	} ?: hostMap.keys.toList()

	override fun saveFastestHost(foundHost: String) {
		// Looks up the map installed by the latest hostList read;
		// "user-media.oss-me-east-1.example" saves "oss-me-east-1.aliyuncs.com", while unknown
		// keys or empty values save nothing.
		hostMap[foundHost]?.takeIf { it.isNotEmpty() }?.apply {
			LogUtil.info(tag, "saveFoundFastestHost $this")
			AppPreferences.instance!!.putString("fastest_oss_endpoint_host", this)
		}
	}

	override fun onRequestFailed(url: String, e: IOException) {
		Analytics.logEvent(
			AnalyticsEvent("oss_host_speed_test_failed", 7).apply {
				// code is null unless the exception is a RequestFailedException.
				putString(
					"msg",
					"$url msg:${e.message} code:${(e as? RequestFailedException)?.code}"
				)
			}
		)
	}
}

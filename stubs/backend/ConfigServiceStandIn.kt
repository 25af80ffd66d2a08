// Stand-in for the backend's ConfigService (com.telvilia.appbase.repository.config.ConfigService), part of
// the backend stand-in (Backend.kt): the app's remote config values. The one it sets names this server
// as the upload storage's host (oss_endpoint_host_map, "probed host:endpoint host"), which the app's
// host selection probes (speed-test) and saves as its OSS endpoint; absent keys keep the app's defaults.
// The API hosts and the CDN hosts (system and user pictures) of every country are this server (the API host
// setting), which serves the pictures too: the app's host selection probes them and takes them as its own.
package backend

object ConfigServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/config/get" to { _ ->
            mapOf("configs" to mapOf("oss_endpoint_host_map" to Backend.gson.toJson(listOf("${Backend.host}:${Backend.host}"))))
        },
        "user/country/getCountryHostUrlsWithWeight" to { call -> call.text("countryCode"); mapOf("countryHostUrlInfos" to hosts()) },
        "user/country/getCountryCdnUrlsWithWeight" to { _ -> mapOf("countryCdnUrlInfo" to mapOf("sysImg" to hosts(), "userImg" to hosts())) },
    )

    /** This server, the one host of each list; a weight only ranks the hosts of one list. */
    private fun hosts() = listOf(mapOf("url" to Backend.host, "weight" to 1))
}

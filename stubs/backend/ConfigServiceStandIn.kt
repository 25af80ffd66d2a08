// Stand-in for the backend's ConfigService (com.telvilia.appbase.repository.config.ConfigService), part of
// the backend stand-in (Backend.kt): the app's remote config values. The one it sets names this server
// as the upload storage's host (oss_endpoint_host_map, "probed host:endpoint host"), which the app's
// host selection probes (speed-test) and saves as its OSS endpoint; absent keys keep the app's defaults.
package backend

object ConfigServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "auth/config/get" to { _ ->
            mapOf("configs" to mapOf("oss_endpoint_host_map" to Backend.gson.toJson(listOf("${Backend.host}:${Backend.host}"))))
        },
    )
}

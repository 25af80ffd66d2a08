/*
 * Configures the shared host-speed selection for web hosts in two variants chosen by kind: 0 for
 * the game web host, any other value for the base web host. Every property switches on kind to
 * pick the default and backup hosts, the app-config candidate list, the preference key for the
 * saved result and the log tag. Both variants use the same enabling flag and the same analytics
 * event name, so only tags and keys tell them apart.
 */
package app.torlelio

import app.config2.AppConfigHolder
import app.util2.AppPreferences
import app.config.UrlConfig

class WebHostSelector(private val kind: Int) : FastestHostSelector() {

    override val primaryHost: String
        get() = when (kind) {
            0 -> "web-game.tech.example"
            else -> UrlConfig.cWebBaseHost
        }

    override val eventName: String
        get() = when (kind) {
            0 -> EVENT_NAME_GAME
            else -> EVENT_NAME_BASE
        }

    override val hostList: List<String>?
        get() = when (kind) {
            // When the config list is null or empty, selection falls back to primaryHost and
            // backupHost.
            0 -> AppConfigHolder.getStringList(APP_CONFIG_GAME_KEY)
            else -> AppConfigHolder.getStringList(APP_CONFIG_PRODUCT_KEY)
        }

    override val savedHost: String?
        get() = when (kind) {
            0 -> AppPreferences.instance!!.getString(FASTEST_WEB_GAME_HOST)
            else -> AppPreferences.instance!!.getString(FASTEST_WEB_HOST)
        }

    /**
     * Written under the same key that savedHost reads for this kind.
     */
    override fun saveFastestHost(foundHost: String) {
        when (kind) {
            0 -> AppPreferences.instance!!.putString(FASTEST_WEB_GAME_HOST, foundHost)
            else -> AppPreferences.instance!!.putString(FASTEST_WEB_HOST, foundHost)
        }
    }

    override val tag: String
        get() = when (kind) {
            0 -> FAST_WEB_GAME_HOST_SELECTOR
            else -> FASTEST_WEB_HOST_SELECTOR
        }

    override val backupHost: String
        get() = when (kind) {
            0 -> "web-game.live.example"
            else -> "web.live.example"
        }

    override val isEnabled: Boolean
        get() = when (kind) {
            0 -> AppConfigHolder.isTorleLioEnabled()
            else -> AppConfigHolder.isTorleLioEnabled()
        }

    companion object {
        private const val APP_CONFIG_GAME_KEY = "webgametest_host_list"
        private const val APP_CONFIG_PRODUCT_KEY = "webtest_host_list"

        /**
         * These keys must stay distinct per kind, or the two variants would overwrite each other's
         * saved host.
         */
        private const val FASTEST_WEB_HOST = "fastest_web_host"
        private const val FASTEST_WEB_GAME_HOST = "fastest_web_game_host"

        private const val EVENT_NAME_GAME = "fastest_host_replaced"
        private const val EVENT_NAME_BASE = "fastest_host_replaced"

        private const val FASTEST_WEB_HOST_SELECTOR = "FastestWebHostSelector"
        private const val FAST_WEB_GAME_HOST_SELECTOR = "FastWebGameHostSelector"
    }
}

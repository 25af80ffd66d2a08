package app.config

import app.log.LogUtil

/**
 * The app-config provider MyApplication starts: it reads which backend environment to use (0 is
 * product, any other value a test environment) and fills [UrlConfig] from the configured hosts.
 */
object AppConfigProviderImpl {

    /** The environment the addresses were last filled for; -1 before [init]. */
    @Volatile
    var environment: Int = -1
        private set

    fun init(environmentSource: () -> Int) {
        environment = environmentSource()
        if (environment == 0) {
            LogUtil.info("AppConfigProviderImpl", "init AppConfig. use product environment")
        } else {
            LogUtil.info("AppConfigProviderImpl", "init AppConfig. use test environment $environment")
        }
        UrlConfig.reload()
    }
}

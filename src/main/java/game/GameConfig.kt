package game

/**
 * The game platform's configuration for the mini-game SDK: [urlPath], the app's path under the
 * platform's callback address, is unset until the SDK is configured.
 */
object GameConfig {
    @JvmField
    var urlPath: String? = null
}

package app.tuikit

/**
 * The IM UI kit's configuration: [b] its GeneralConfig, [c] the app's provider for the kit,
 * [d] the IM SDK config it initialises with. MyApplication fills them before the kit starts.
 */
class TuiKitConfigs {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null
}

object TuiKitConfigProvider {
    private val configs = TuiKitConfigs()

    /** The one configuration object of the process. */
    @JvmStatic
    fun getConfigs(): TuiKitConfigs = configs
}

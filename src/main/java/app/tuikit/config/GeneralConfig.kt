package app.tuikit.config

/** General settings of the IM UI kit: the IM app id and the directory its files go under. */
class GeneralConfig {
    @JvmField
    var sdkAppId: Int = 0

    /** Root of the kit's cache folders; MyApplication falls back to filesDir when unusable. */
    @JvmField
    var appCacheDir: String? = null
}

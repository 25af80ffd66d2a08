package app.appsflyer

/**
 * Attribution state kept for the process: whether the AppsFlyer SDK was initialised and started,
 * the channel (media source) and campaign from the conversion data, the inviter id from the
 * install link, and the referrer id from a deep link.
 */
object AppsFlyerHelper {

    @JvmStatic
    var hasInit: Boolean = false

    @JvmStatic
    var hasStart: Boolean = false

    @JvmStatic
    var channel: String? = null

    @JvmStatic
    var campaign: String? = null

    @JvmStatic
    var invitedId: String? = null

    @JvmStatic
    var referrerId: String? = null

    /**
     * Told of the first inviter id once the conversion data delivers it; a screen that wants the
     * invite reward before the id is known sets it.
     */
    @JvmStatic
    var invitedIdCallback: ((String) -> Unit)? = null
}

package app.opening.ads

/**
 * A small result record whose fields depend on what it reports, fixed by [kind] at construction:
 * kind 2 is an install step's outcome ([code], [message]; 0 is success), kind 3 the statistics of
 * the media channel joined last ([channelId], [duration] in seconds), and a server answer carries
 * [retCode] and [retMsg].
 */
class ChannelStats(@JvmField val kind: Int) {
    @JvmField
    var code: Int = 0

    @JvmField
    var message: String? = null

    @JvmField
    var retCode: Int = 0

    @JvmField
    var retMsg: String? = null

    @JvmField
    var channelId: String? = null

    @JvmField
    var duration: Int = 0
}

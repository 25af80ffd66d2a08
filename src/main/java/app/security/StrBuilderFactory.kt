package app.security

/**
 * Shared statics: string builders for log and error texts, and the API host picked as the fastest
 * ([redisHost], written with [redisPass] by the host merge).
 */
object StrBuilderFactory {

    @JvmField
    var redisPass: Boolean = false

    @JvmField
    var redisHost: String? = null

    @JvmStatic
    fun create(start: String): StringBuilder = StringBuilder(start)

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    /** The device's time zone as its GMT offset ("GMT+08:00"), reported with the fastest-host event. */
    @JvmStatic
    val GMT: String
        get() = java.util.TimeZone.getDefault().getDisplayName(false, java.util.TimeZone.SHORT)

    /** Whether the API host still passes through unchanged ([redisPass]: no fastest host applied). */
    @JvmStatic
    val AD: Boolean
        get() = redisPass

    /** The fastest API host in use, null before the host merge found one. */
    @JvmStatic
    val host: String?
        get() = redisHost
}

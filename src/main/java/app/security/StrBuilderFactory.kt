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
}

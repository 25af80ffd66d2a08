package app.utils2

/**
 * The Conversions API gateway the app's events are forwarded to, and the events waiting to go.
 */
object ConversionsApiClient {

    /** The gateway's address, the dataset (pixel) id and its access key. */
    class Credentials(val pixelId: String, val host: String, val accessKey: String)

    /** Unset until the gateway is configured; reading it before throws. */
    lateinit var credentials: Credentials

    /** Transformed events not sent yet, oldest first. */
    var events: MutableList<Map<String, Any>> = ArrayList()

    /** The response codes after which a batch counts as delivered. */
    val successCodes: Set<Int> = hashSetOf(200, 202)

    /** The response codes after which a batch is queued again. */
    val retryCodes: Set<Int> = hashSetOf(503, 504, 429)

    /** How many times in a row a batch has been queued again. */
    var retryCount: Int = 0
}

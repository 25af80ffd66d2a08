package app.perfproto

/** One network request: [url], [method], response code and how long it took (µs). */
class NetworkRequestData(val url: String, val method: String, val responseCode: Int, val durationUs: Long)

package transport

import java.net.URL

/** One upload to the log backend: where it goes, its body (encoded as JSON) and the API key, if any. */
class HttpRequest(@JvmField val url: URL, @JvmField val body: Any?, @JvmField val apiKey: String?)

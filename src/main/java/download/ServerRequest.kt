package download

import android.net.Uri

/**
 * One request a downloader sends to the server for a download: its url and headers (a Range
 * header when it resumes), the file it writes and that file's uri, the request method, and the
 * download's extras.
 */
class ServerRequest(
    @JvmField val url: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val file: String,
    @JvmField val fileUri: Uri,
    @JvmField val requestMethod: String?,
    @JvmField val extras: Any?
)

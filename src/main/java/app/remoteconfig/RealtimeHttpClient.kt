package app.remoteconfig

import java.net.HttpURLConnection

/**
 * The client of remote config's realtime update stream: where the stream of a [namespace] is
 * opened and the headers it is opened with. [baseUrl] is the stream server's address (a setting).
 */
class RealtimeHttpClient(
    val baseUrl: String,
    val projectNumber: String,
    val namespace: String,
    val apiKey: String,
    val packageName: String,
) {
    /** The stream address of [namespace]. */
    fun getUrl(namespace: String): String =
        "$baseUrl/v1/projects/$projectNumber/namespaces/$namespace:streamFetchInvalidations"

    /** Sets up [connection] as a stream request of this app's installation [installationId]. */
    fun setRequestParams(connection: HttpURLConnection, installationId: String, installationToken: String) {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationToken)
        connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        connection.setRequestProperty("X-Android-Package", packageName)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        // The installation id goes in the request body when the stream is opened.
        connection.setRequestProperty("X-Goog-Firebase-Installation-Id", installationId)
    }
}

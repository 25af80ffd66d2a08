package stats

import trace.ReportTrace
import java.net.HttpURLConnection
import java.net.URL

/** Sends stats reports to [endpoint], the report address given by the caller's settings. */
class StatsReporter(@JvmField val endpoint: String) {

    companion object {
        const val TAG = "StatsReporter"

        /**
         * Posts [body] (JSON) to [url] with its [requestId] and returns the response text; [trace]
         * gets the timing and the HTTP status. Throws on a network failure or a non-200 status.
         */
        @JvmStatic
        fun postReport(reporter: StatsReporter, url: String, body: String?, requestId: String, trace: ReportTrace): String {
            trace.startMillis = System.currentTimeMillis()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("request_id", requestId)
                connection.outputStream.use { it.write((body ?: "").toByteArray(Charsets.UTF_8)) }
                trace.responseCode = connection.responseCode
                if (trace.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IllegalStateException("report $requestId to ${reporter.endpoint} failed: ${trace.responseCode}")
                }
                return connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                trace.endMillis = System.currentTimeMillis()
                connection.disconnect()
            }
        }
    }
}

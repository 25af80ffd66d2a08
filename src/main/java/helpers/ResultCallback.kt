package helpers

import app.utils2.ConversionsApiClient

/**
 * Told the outcome of a Conversions API request: the response body (null when the host was not
 * reached) and the status code. [batch] holds the events that request carried.
 */
class ResultCallback(val kind: Int, val batch: Any?) : (String?, Int) -> Unit {

    override fun invoke(body: String?, code: Int) {
        if (ConversionsApiClient.successCodes.contains(code)) {
            ConversionsApiClient.retryCount = 0
            return
        }
        // A busy or unreachable gateway gets the batch back at the front of the queue, at most five
        // times in a row; any other failure drops it.
        if (ConversionsApiClient.retryCodes.contains(code) && ConversionsApiClient.retryCount < 5) {
            ConversionsApiClient.retryCount++
            @Suppress("UNCHECKED_CAST")
            val events = batch as? List<Map<String, Any>> ?: return
            val queue = ArrayList<Map<String, Any>>(events)
            queue.addAll(ConversionsApiClient.events)
            // The queue keeps at most 1000 events.
            ConversionsApiClient.events = ArrayList(queue.drop(Math.max(0, queue.size - 1000)))
        }
    }
}

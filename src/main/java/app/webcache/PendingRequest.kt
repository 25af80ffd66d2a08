/*
 * Holds a request's id, URL, resource type, method and start time.
 */
package app.webcache

data class PendingRequest(
    val id: Int,
    val url: String,
    val type: ResourceType,
    val method: String,
    val startTimeMs: Long
)

/*
 * Holds a session's identifier as a single immutable string.
 */
package app.session2

data class SessionDetails(
    val sessionId: String,
)

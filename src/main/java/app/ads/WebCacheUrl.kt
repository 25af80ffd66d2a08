/*
 * Pairs a web cache URL with whether its load has completed.
 */
package app.ads

data class WebCacheUrl(val url: String, val loadCompleted: Boolean)

/*
 * Pairs a cache-key id with the media URL it came from.
 */
package app.media.effect

data class VideoItem(val id: String, val url: String)

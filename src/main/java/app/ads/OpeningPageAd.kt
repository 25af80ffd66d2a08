/*
 * Immutable record of one opening-page ad: its image and link URLs, a weight, and the start and
 * end timestamps bounding it.
 */
package app.ads

data class OpeningPageAd(val id: Long, val imageUrl: String?, val linkUrl: String?, val weight: Int, val startTimestamp: Long, val endTimestamp: Long) {
    override fun toString(): String {
        return "OpeningPageAds(id=$id, imageUrl=$imageUrl, linkUrl=$linkUrl, weight=$weight, startTimestamp=$startTimestamp, endTimestamp=$endTimestamp)"
    }
}

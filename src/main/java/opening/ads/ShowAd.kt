package opening.ads

/**
 * Opening page ad with its image and optional link.
 */
internal data class ShowAd(val imageUrl: String, val linkUrl: String?)

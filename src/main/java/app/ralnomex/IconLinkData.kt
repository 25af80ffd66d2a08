package app.ralnomex

/**
 * Holds one icon link entry; linkUrl defaults to null and screenType and webGameType to zero when
 * not given.
 */
data class IconLinkData(val imageUrl: String?, val linkUrl: String? = null, val screenType: Int = 0, val webGameType: Int = 0, val id: Long)

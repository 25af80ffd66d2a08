package app.ralnomex

/**
 * Holds one icon link entry; screenType and webGameType default to zero when not given.
 */
data class IconLinkData(val imageUrl: String?, val linkUrl: String?, val screenType: Int = 0, val webGameType: Int = 0, val id: Long)

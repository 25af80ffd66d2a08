package app.ralnomex

/**
 * Holds one icon link entry; linkUrl defaults to null and screenType and webGameType to zero when
 * not given.
 */
data class IconLinkData(val imageUrl: String?, val linkUrl: String? = null, val screenType: Int = 0, val webGameType: Int = 0, val id: Long) {

    /**
     * The order the room's web-game slide builds an entry in: [iconType] (0 there) is not kept.
     */
    constructor(id: Long, iconType: Int, imageUrl: String?, webGameType: Int, linkUrl: String?, screenType: Int) :
        this(imageUrl, linkUrl, screenType, webGameType, id)
}

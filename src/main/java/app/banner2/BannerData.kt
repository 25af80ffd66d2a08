/*
 * Value object for one banner: image URL, link URL, id and an optional render config. Equality and
 * hashing compare all four fields, so copies with equal fields match as keys in sets and maps.
 */
package app.banner2

import com.telvilia.widget.widget.ui.ClientBannerRenderConfig

class BannerData(val imageUrl: String, val linkUrl: String, val id: Long, val bannerConfig: ClientBannerRenderConfig?) { override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BannerData) return false
    if (imageUrl != other.imageUrl) return false
    if (linkUrl != other.linkUrl) return false
    if (id != other.id) return false
    if (bannerConfig != other.bannerConfig) return false
    return true
}

/** The render config under the name the banner rows read (BannerItem's). */
val clientBannerRenderConfig: ClientBannerRenderConfig? get() = bannerConfig

override fun hashCode(): Int {
    var result = imageUrl.hashCode()
    result = 31 * result + linkUrl.hashCode()
    result = 31 * result + id.hashCode()
    // A null config hashes to 0, which agrees with equals, where two null configs count as equal.
    result = 31 * result + (bannerConfig?.hashCode() ?: 0)
    return result
}

override fun toString(): String {
    return "BannerData(imageUrl=$imageUrl, linkUrl=$linkUrl, id=$id, bannerConfig=$bannerConfig)"
} }

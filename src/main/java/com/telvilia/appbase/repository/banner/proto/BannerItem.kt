/*
 * Holds one banner entry from the server and converts it into either the BannerData or the
 * OpeningPageAd display model.
 */
package com.telvilia.appbase.repository.banner.proto

import app.ads.OpeningPageAd
import app.banner2.BannerData
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.widget.widget.ui.ClientBannerRenderConfig

data class BannerItem(
    val id: Long,
    val imageUrl: String?,
    val linkUrl: String?,
    val screenType: Int,
    val sort: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val clientBannerRenderConfig: ClientBannerRenderConfig?,
) : INetEntity {
    companion object {
        const val SCREEN_TYPE_BOTTOM: Int = 1
        const val SCREEN_TYPE_FULL: Int = 2
    }

    /**
     * Null URLs become empty strings here; sort, screenType and the time window are not carried
     * over.
     */
    fun convertToBannerData(): BannerData {
        return BannerData(
            imageUrl ?: "",
            linkUrl ?: "",
            id,
            clientBannerRenderConfig
        )
    }

    /**
     * URLs pass through unchanged, nulls included, together with sort and the start and end
     * timestamps.
     */
    fun convertToOpeningPageAds(): OpeningPageAd {
        return OpeningPageAd(
            id, imageUrl, linkUrl, sort, startTimestamp, endTimestamp
        )
    }
}

/*
 * Response payload holding the banner list and a flag for a more button.
 */
package com.telvilia.appbase.repository.banner.proto

import com.telvilia.net.request.entity.INetEntity

data class BannerResult(
    val banners: List<BannerItem>,
    val showMoreButton: Boolean
) : INetEntity

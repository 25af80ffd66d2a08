/*
 * Groups an event's gifts with its banner, title and activity URL; any field may be null.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class EventGift(
    val sysGifts: List<SysGiftDto>?,
    val bannerUrl: String?,
    val eventTitle: String?,
    val activityUrl: String?
) : INetEntity

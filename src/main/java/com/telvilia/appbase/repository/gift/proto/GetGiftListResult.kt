/*
 * Bundles categorized gift lists with a max version timestamp, a max CP level and event gift
 * groups.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Only sysGifts is mutable and non-null, while every other list may be null.
 */
data class GetGiftListResult(
    var sysGifts: List<SysGiftDto>,
    val maxVersionTimestamp: Long,
    val baggageGifts: List<SysGiftDto>?,
    val luckyGifts: List<SysGiftDto>?,
    val sydatroGifts: List<SysGiftDto>?,
    val cpGifts: List<SysGiftDto>?,
    val customizedGifts: List<SysGiftDto>?,
    val maxCPLevel: Int,
    val superSydatroGifts: List<SysGiftDto>?,
    val eventGiftList: List<EventGift>?
) : INetEntity

/*
 * Response holding one reassignable, non-null list of SysGiftDto entries.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class GetQuickGiftsResult(
    /**
     * 用户常送礼物
     */
    var sysGifts: List<SysGiftDto>
) : INetEntity

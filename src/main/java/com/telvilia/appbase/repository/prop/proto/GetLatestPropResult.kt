package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * @param  propId 最近使用的礼物
 */
data class GetLatestPropResult(
    val propId: Long
) : INetEntity

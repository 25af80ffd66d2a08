/*
 * Item entry pairing a Long count with an image URL string.
 */
package com.telvilia.appbase.repository.gift.proto

import com.telvilia.net.request.entity.INetEntity

data class ItemInfo(
    val count: Long,
    val imageUrl: String
) : INetEntity

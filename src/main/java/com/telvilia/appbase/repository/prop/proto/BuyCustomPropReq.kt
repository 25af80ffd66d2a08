/*
 * Network request entity carrying icon and media URLs plus an integer price option.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuyCustomPropReq(
    val iconUrl: String,
    val mediaUrl: String,
    val priceEnum: Int,
) : INetEntity

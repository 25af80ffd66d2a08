/*
 * Network request entity with a prop id, where priceEnum defaults to null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuySysPropReq(
    val propId: Long,
    val priceEnum: Int? = null
) : INetEntity

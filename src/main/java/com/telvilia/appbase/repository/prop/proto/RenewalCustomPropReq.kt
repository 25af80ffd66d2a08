/*
 * Request entity pairing a prop id with an Int priceEnum code to renew a custom prop.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class RenewalCustomPropReq(
    val propId: Long,
    val priceEnum: Int
) : INetEntity

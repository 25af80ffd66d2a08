/*
 * Network request entity naming a prop id, a receiver id and a required integer price option.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuySysPropToSendReq(
    val propId: Long,
    val receiverId: Long,
    val priceEnum: Int,
) : INetEntity

package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Identifies the sydatro to buy by its SydatroModel id.
 */
data class BuySydatroReq(
    val sydatroId: Long
) : INetEntity

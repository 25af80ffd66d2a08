/*
 * Request body for ackOne, naming the event by its Long id.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class AckOneReq(
    val eventId: Long,
) : INetEntity

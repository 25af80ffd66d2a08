package com.telvilia.chatroom.repository.belrilor.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request for one page of lucky gift records: [lastId] 0 asks for the first page, later pages send
 * the record id the previous page ended at.
 */
data class GetBelriLorRecordReq(
    val lastId: Long?,
) : INetEntity

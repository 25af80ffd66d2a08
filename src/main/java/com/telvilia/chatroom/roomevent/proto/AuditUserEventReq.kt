package com.telvilia.chatroom.roomevent.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * An admin's review of a room event: approved or not ([auditStatus]), with an optional reason and
 * remark.
 */
data class AuditUserEventReq(
    val reason: String,
    val remark: String,
    val auditUserId: Long,
    val eventId: Long,
    val auditStatus: Boolean
) : INetEntity

package com.telvilia.appbase.repository.report.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Request body for reporting a chat message; only the target user's short id is required.
 */
data class ReportMessageReq(
    val targetMsgId: String?,
    val targetMsgSeq: String?,
    val targetUserShortId: String,//被举报用户 account id
    val reportRoomId: String?,
    val tipOffTypeId: Int, //举报类型
    val reportContentType: Int,
) : INetEntity

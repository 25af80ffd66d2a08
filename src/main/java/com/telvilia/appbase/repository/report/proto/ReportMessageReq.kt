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
) : INetEntity {
    /** A one-to-one message report: the message id, no sequence and no room. */
    constructor(msgId: String, targetUid: String, messageType: Int, scene: Int) :
        this(msgId, null, targetUid, null, messageType, scene)

    /** A room message report: the message sequence and the room, no message id. */
    constructor(msgSeq: String, targetUid: String, chatRoomId: String, messageType: Int, scene: Int) :
        this(null, msgSeq, targetUid, chatRoomId, messageType, scene)
}

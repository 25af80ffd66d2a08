/*
 * Holds one application system message as received through the network layer, since it implements
 * INetEntity, and turns it into an ApplySysMsg. The conversion copies every field unchanged except
 * the medal list, which becomes a JSON string.
 */
package com.telvilia.appbase.repository.apply.proto

import com.google.gson.Gson
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

/**
 * hasRead defaults to false when omitted. msgType, eventType, hasRead, timestamp and accountId are
 * var, so they can change after construction.
 */
data class ApplySysMsgData(
    /**
     * 系统消息类型
     */
    var msgType: Int,
    /**
     * 申请人Id
     */
    val ownerId: Long,
    /**
     * 申请人头像
     */
    val faceImage: String?,
    /**
     * 申请人用户ID
     */
    val shortId: String?,
    /**
     * 申请人昵称
     */
    val nickName: String?,
    /**
     * 性别
     */
    val gender: Int,
    /**
     * 被申请人
     */
    val targetId: Long,
    /**
     * 	申请加入的信息
     */
    val type: Int,
    /**
     * 申请参数
     */
    val externalBizId: String,
    /**
    消息类型
     */
    var eventType: Int,
    /**
     * 内容
     */
    val content: String?,
    /**
     * 实体图片
     */
    val iconUrl: String?,
    /**
     * 徽章
     */
    val activeMedals: List<SimpleMedal>?,
    var hasRead: Boolean = false,
    var timestamp: Long,
    var accountId: Long
) : INetEntity {
    /**
     * Each call builds a new ApplySysMsg from the current field values, so later changes here do
     * not reach an earlier result.
     */
    fun convertToApplyMsg(): ApplySysMsg {
        // Null and empty lists both give an empty string rather than "[]"; a one-medal list gives
        // a one-element JSON array.
        val activeMedalsDbStr = if (activeMedals.isNullOrEmpty()) "" else Gson().toJson(activeMedals)
        return ApplySysMsg(
            msgType = msgType,
            ownerId = ownerId,
            faceImage = faceImage,
            shortId = shortId,
            nickName = nickName,
            gender = gender,
            targetId = targetId,
            type = type,
            externalBizId = externalBizId,
            eventType = eventType,
            content = content,
            iconUrl = iconUrl,
            activeMedals = activeMedalsDbStr,
            hasRead = hasRead,
            timestamp = timestamp,
            accountId = accountId
        )
    }
}

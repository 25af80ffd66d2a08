package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity
import java.util.Date

/**
 * 黑名单用户信息
 * @param blackDate 拉黑日期
 * @param blacklistId 拉黑关系的id
 * @param id 被拉黑用户id
 * @param shortId 被拉黑用户shortId
 * @param nickName 被拉黑用户昵称
 * @param gender 性别
 * @param faceImage 头像
 * @param activeMedals 激活的勋章
 */
data class BlacklistUser(
    val blackDate: Date?,
    val blacklistId: Long,
    val id: Long,
    val shortId: String,
    val nickName: String,
    val gender: Int,
    val faceImage: String,
    val activeMedals: List<SimpleMedal>?
) : INetEntity

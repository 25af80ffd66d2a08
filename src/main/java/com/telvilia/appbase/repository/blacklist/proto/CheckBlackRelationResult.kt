package com.telvilia.appbase.repository.blacklist.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 检查拉黑或被拉黑的关系
 * @param passive true, 该用户已被targetUserId拉黑
 * @param proactive true，该用户主动拉黑了targetUserId
 */
data class CheckBlackRelationResult(
    val passive: Boolean,
    val proactive: Boolean
) : INetEntity

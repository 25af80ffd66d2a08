package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 *
 * @property momentId 动态的ID
 *
 */
data class TopMomentReq(
    val momentId: Long,
    val topStatus: Int
) : INetEntity

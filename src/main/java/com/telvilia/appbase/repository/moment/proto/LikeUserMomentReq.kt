package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 用户点赞动态请求
 */
data class LikeUserMomentReq(val momentId: Long) : INetEntity

package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * 用户通用数据上报
 */
data class UserGeneralInfoReportReq(
    val imActionType: Int,
    val fullReport: Boolean,
) : INetEntity

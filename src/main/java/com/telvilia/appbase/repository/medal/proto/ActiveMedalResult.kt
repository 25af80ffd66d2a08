package com.telvilia.appbase.repository.medal.proto

import com.telvilia.net.request.entity.INetEntity

// success: 操作是否成功
data class ActiveMedalResult(
    val success: Boolean
) : INetEntity

/*
 * Result of get; callers must handle a null event body.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserTellaRexResult(
    /**
     * 重要事件
     */
    val userTellaRexBody: UserTellaRex?,
) : INetEntity

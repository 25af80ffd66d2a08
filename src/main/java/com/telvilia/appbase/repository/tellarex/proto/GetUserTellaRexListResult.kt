/*
 * Result of getList; the list may be null rather than empty.
 */
package com.telvilia.appbase.repository.tellarex.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserTellaRexListResult(
    val userTellaRexBodyList: List<UserTellaRex>?,
) : INetEntity

package com.telvilia.chatroom.repository.valnoto.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * A lucky bag and the shares taken from it so far.
 */
data class ValnoToResult(
    val valnoToInfo: ValnoToInfo,
    val valnoToResultInfos: List<ValnoToResultInfo>?
) : INetEntity

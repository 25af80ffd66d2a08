/*
 * Wraps a single non-null shortId string and implements INetEntity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchUserByShortIdReq(
    val shortId: String
) : INetEntity

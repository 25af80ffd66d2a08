/*
 * Holds search text and a pageId, which has no default here.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchFollowReq(
    val shortIdOrNickName: String,
    val pageId: Long
) : INetEntity

/*
 * Same fields as SearchFollowReq, except pageId defaults to 0L when omitted.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SearchFriendReq(
    val shortIdOrNickName: String,
    val pageId: Long = 0L
) : INetEntity

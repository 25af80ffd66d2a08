/*
 * Request body for searching users by nickname, one page at a time.
 */
package com.telvilia.appbase.repository.friend.proto

import com.telvilia.net.request.entity.INetEntity

data class NicknameSearchReq(
    val nickName: String,
    val pageId: Long
) : INetEntity

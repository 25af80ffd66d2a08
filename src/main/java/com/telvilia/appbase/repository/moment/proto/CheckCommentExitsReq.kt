/*
 * Network request entity carrying a list of comment ids.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckCommentExitsReq(
    val commentIds: List<Long>,
) : INetEntity

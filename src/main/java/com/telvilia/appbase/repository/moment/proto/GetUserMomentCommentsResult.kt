/*
 * Holds a hotCommentCount integer alongside a nullable UserMomentCommentInfo list.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserMomentCommentsResult(
    val hotCommentCount: Int,
    val userMomentCommentInfos: List<UserMomentCommentInfo>?
) : INetEntity
